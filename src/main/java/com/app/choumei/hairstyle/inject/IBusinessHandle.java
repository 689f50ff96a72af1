/*
 * Callback contract for requests typed by EBusinessType: success carries the JSON and whether it
 * came from cache, failure carries an error code and message, and cancel carries only the type.
 * Each callback also returns the caller's session, and getContext supplies a Context.
 */
package com.app.choumei.hairstyle.inject;

import android.content.Context;

import cn.com.anaf.inject.IFBusinessHandle;

import com.app.choumei.hairstyle.business.EBusinessType;

import org.json.JSONObject;

/**
 * 接口回调：结果在主线程回调，session 原样返回
 */
public interface IBusinessHandle extends IFBusinessHandle<EBusinessType> {
    void onSucceed(EBusinessType businessType, boolean isCache, JSONObject json, Object session);

    void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo, Object session);

    void onCancel(EBusinessType businessType, Object session);

    Context getContext();
}
