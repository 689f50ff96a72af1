/*
 * Keeps one shared instance that reads each raw server reply into its ResponseEntity: the parsed
 * JSON, the success flag, the error code and the error text. A reply that has a "result" key
 * succeeds only when result is 1, and on failure takes its code from "errcode" and its text from
 * "msg". Any other reply succeeds only when "code" is 0 and takes its text from "message".
 * getErrorInfo replaces long exception class names with a fixed connection-failure message.
 */
package com.app.choumei.hairstyle.inject;

import cn.com.anaf.inject.FPortBusiness;
import cn.com.anaf.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PortBusiness extends FPortBusiness {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PortBusiness instance;

    private PortBusiness() {
        super();
    }

    public static PortBusiness getInstance() {
        if (instance == null) {
            instance = new PortBusiness();
        }
        return instance;
    }

    /**
     * 对応端口解析器，之后将解析封装到对应的实体中…
     */
    @Override
    protected void buildResponseEntity(ResponseEntity responseEntity, String response) throws JSONException {
        try {
            responseEntity.response = new JSONObject(response);
        } catch (JSONException e) {
            // If the text before the JSON is not valid, parsing is retried from the first '{', so
            // "abc{\"code\":0}" parses as {"code":0}; with no '{' at all, the original exception
            // is rethrown.
            int start = response.indexOf("{");
            if (start < 0) {
                throw e;
            }
            String json = response.substring(start);
            responseEntity.response = new JSONObject(json);
        }
        if (responseEntity.response.has("result")) {
            responseEntity.errorCode = responseEntity.response.optInt("result") + "";
            responseEntity.isSucceed = responseEntity.errorCode.equals("1");
            if (!responseEntity.isSucceed) {
                responseEntity.errorInfo = responseEntity.response.optString("msg");
                // On failure errorCode is overwritten with "errcode", so the stored code is never
                // the result value itself.
                responseEntity.errorCode = responseEntity.response.optInt("errcode") + "";
            }
        } else {
            // optInt returns 0 for a missing key, so a reply with neither "result" nor "code" gets
            // code "0" and counts as success.
            responseEntity.errorCode = responseEntity.response.optInt("code") + "";
            responseEntity.isSucceed = responseEntity.errorCode.equals("0");
            responseEntity.errorInfo = responseEntity.response.optString("message");
        }
        LogUtil.isShowLog = true;
        if (LogUtil.isShowLog)
            LogUtil.i("net", "responseEntity.errorCode=" + responseEntity.errorCode + "  responseEntity.isSucceed="
                    + responseEntity.isSucceed);
    }

    @Override
    protected String getErrorInfo(String exceptionClassName) {
        // Names longer than 15 characters, such as "java.net.SocketTimeoutException", become the
        // fixed text; shorter names are returned unchanged.
        return exceptionClassName.length() > 15 ? "无法连接服务器！" : exceptionClassName;
    }
}
