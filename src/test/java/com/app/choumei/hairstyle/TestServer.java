package com.app.choumei.hairstyle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.Backend;

import cn.com.anaf.inject.FPortBusiness;

import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.inject.PortBusiness;
import com.app.choumei.hairstyle.inject.RequestEntity;
import com.app.choumei.hairstyle.util.UserPreference;

import org.json.JSONObject;

/** Starts the backend stand-in in this process, points UrlConst's setting at it, and waits for answers. */
public final class TestServer {

    public static Backend start() throws Exception {
        Backend backend = new Backend(0);
        backend.start();
        System.setProperty("choumei.server", backend.getBaseUrl());
        return backend;
    }

    /** Runs the main looper until every request sent has been answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 1000 && FPortBusiness.pendingRequests() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with an SMS code through the app's request layer and keeps the user as the login page does. */
    public static JSONObject login(Backend backend, Context context, String phone) throws Exception {
        Answer answer = new Answer(context);
        RequestEntity sms = new RequestEntity(EBusinessType.sms, answer);
        sms.setHost(1020);
        sms.setUrlCut("captcha/");
        sms.getRequestParam().put("mobilephone", phone);
        PortBusiness.getInstance().startBusiness(sms, null);
        settle();
        RequestEntity login = new RequestEntity(EBusinessType.Index, answer);
        login.setHost(1003);
        login.setRequest("index", "Login", new JSONObject().put("mobilephone", phone).put("authcode", backend.lastCode(phone)));
        PortBusiness.getInstance().startBusiness(login, null);
        settle();
        JSONObject main = answer.json.getJSONObject("data").getJSONObject("main");
        UserPreference.saveUser(context, main.getString("userId"), main.getString("nickname"), main.getString("img"),
                main.getString("grade"), phone, main.getString("username"), main.getInt("sex"), main.getInt("hairType"),
                main.getString("area"), main.getString("birthday"), main.getString("money"), main.getString("growth"),
                main.getString("uatoken"), main.getString("accessToken"), main.getString("refreshToken"));
        return main;
    }

    /** A handle that keeps the last answer. */
    public static class Answer implements IBusinessHandle {
        private final Context context;
        public JSONObject json;
        public String errorCode;

        public Answer(Context context) {
            this.context = context;
        }

        @Override public void onSucceed(EBusinessType type, boolean isCache, JSONObject json, Object session) {
            this.json = json;
        }

        @Override public void onErrorResult(EBusinessType type, String errorCode, String errorInfo, Object session) {
            this.errorCode = errorCode;
        }

        @Override public void onCancel(EBusinessType type, Object session) {
        }

        @Override public Context getContext() {
            return context;
        }
    }
}
