// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.inject;

import android.content.Context;

import cn.com.anaf.model.bean.MyBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One request: its type, its callback, its parameters (control keys "_@url", "_@method",
 * "_@data_key", …) and, for later pages of a list, the previous answer to merge into.
 */
public abstract class FRequestEntity<T> {
    protected T businessType;
    protected MyBean requestParam = new MyBean();
    protected ListRequestParams listRequestParams;
    final IFBusinessHandle<T> handle;

    public FRequestEntity(T businessType, IFBusinessHandle<T> handle) {
        this(businessType, handle, null);
    }

    public FRequestEntity(T businessType, IFBusinessHandle<T> handle, ListRequestParams listRequestParams) {
        this.businessType = businessType;
        this.handle = handle;
        this.listRequestParams = listRequestParams;
        requestParam.put("_@method", "POST");
    }

    public MyBean getRequestParam() {
        return requestParam;
    }

    public Context getContext() {
        return handle.getContext();
    }

    /** Runs on the caller's thread each time the request starts, before "_@url" is read. */
    public abstract void onStartBusiness();

    /** Stores under dataKey the JSON text of every parameter that is neither "_@…" nor dataKey. */
    protected void buildRequest(MyBean params, String dataKey) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (!e.getKey().startsWith("_@") && !e.getKey().equals(dataKey)) {
                    json.put(e.getKey(), e.getValue());
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        params.put(dataKey, json.toString());
    }

    /** A later page of a list: its items are appended to the array under listKey in lastRsponse. */
    public static class ListRequestParams {
        public JSONObject lastRsponse;
        public String listKey;

        public ListRequestParams(JSONObject lastResponse, String listKey) {
            this.lastRsponse = lastResponse;
            this.listKey = listKey;
        }
    }
}
