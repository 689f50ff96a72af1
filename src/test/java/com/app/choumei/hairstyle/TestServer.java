package com.app.choumei.hairstyle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import backend.Backend;

import cn.com.anaf.inject.FPortBusiness;

import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.IBusinessHandle;
import com.app.choumei.hairstyle.view.mychoumei.LoginActivity;

import org.json.JSONObject;

/**
 * Starts the backend stand-in in this process for each test (as a rule), points UrlConst's setting
 * at it, and waits for answers.
 */
public final class TestServer extends org.junit.rules.ExternalResource {
    public Backend backend;

    @Override
    protected void before() throws Exception {
        backend = start();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public static Backend start() throws Exception {
        Backend backend = new Backend(0);
        backend.start();
        System.setProperty("choumei.server", backend.getBaseUrl());
        return backend;
    }

    /** Runs the main looper until every request sent has been answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 1000 && (FPortBusiness.pendingRequests() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(5);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("the app did not get there");
    }

    /** The activities that the app asked Android to start since the last call, in the order asked. */
    public static java.util.List<android.content.Intent> started() {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.LinkedList<android.content.Intent> intents = new java.util.LinkedList<>();
        for (android.content.Intent i; (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intents.addFirst(i);
        }
        return intents;
    }

    /** Does the host's part: creates the activity that an intent names. */
    public static android.app.Activity create(android.content.Intent intent) throws ClassNotFoundException {
        return org.robolectric.Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup().get();
    }

    /** The class names of intents. */
    public static java.util.List<String> names(java.util.List<android.content.Intent> intents) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (android.content.Intent i : intents) names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        return names;
    }

    /** Logs in on the login page with the SMS code that the server sent. */
    public void login(String phone) throws Exception {
        LoginActivity page = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_login_phone)).setText(phone);
        page.findViewById(R.id.tv_login_get_valid).performClick();
        settle();
        ((EditText) page.findViewById(R.id.et_login_input_valid)).setText(backend.lastCode(phone));
        page.findViewById(R.id.btn_login_faster).performClick();
        settle();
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
