/*
 * Presenter base that ties an activity to the business layer's callbacks. setView stores the
 * activity, and each success, cancel or error callback closes the shared loading dialog, except
 * for two error codes. Success hands the JSON and session on to the subclass's disposeData.
 */
package com.app.choumei.hairstyle.base;

import android.content.Context;
import android.text.TextUtils;

import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.business.LocalBusiness;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.util.DialogUtils;
import com.app.choumei.hairstyle.view.BaseActivity;

import org.json.JSONObject;

public  abstract class BasePresenter<E extends BaseActivity> implements IBusinessHandle{
	/**
	 * Null until setView runs; getContext returns it as the Context, and onErrorResult passes it
	 * on to LocalBusiness.
	 */
	protected  E view;
	
	public BasePresenter(){
	}
	
	/**
	 * 设置视图
	 * @param view
	 */
	public void setView(E view) {
		this.view = view;
	}

	/**
	 * 获取上下文
	 */
	@Override
	public Context getContext() {
		return view;
	}
	
	
	/**
	 * 处理Model层返回业务数据 
	 * @param json 数据实体
	 */
	public  abstract void disposeData(JSONObject json, Object session);
	
	
	@Override
	public void onCancel(EBusinessType businessType, Object session) {
		DialogUtils.getInstance().closeLoading();
	}

	@Override
	public void onErrorResult(EBusinessType businessType, String errorCode, String errorInfo,
			Object session) {
		// the loading dialog stays open for these two error codes
		if(!TextUtils.equals(errorCode, "10689")&&!TextUtils.equals(errorCode, "10609")){
			DialogUtils.getInstance().closeLoading();
		}
		LocalBusiness.getInstance().setErrorCodeFilter(view, errorCode, errorInfo);
	}

	@Override
	public void onSucceed(EBusinessType businessType, boolean isCache, JSONObject json,
			Object session) {
			DialogUtils.getInstance().closeLoading();
			// Runs after the dialog is closed; isCache and businessType are not consulted, so
			// cached and fresh data take the same path.
			disposeData(json, session);
	}


}
