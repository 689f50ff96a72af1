// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.inject;

import android.content.Context;

import org.json.JSONObject;

/** The framework's request callbacks, called on the main thread; session comes back unchanged. */
public interface IFBusinessHandle<T> {
    void onSucceed(T businessType, boolean isCache, JSONObject json, Object session);

    void onErrorResult(T businessType, String errorCode, String errorInfo, Object session);

    void onCancel(T businessType, Object session);

    Context getContext();
}
