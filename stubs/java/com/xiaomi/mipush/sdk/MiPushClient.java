// Stand-in for the Xiaomi push SDK's MiPushClient. Registration and aliases are kept locally in the
// SharedPreferences file "mipush" (keys appId, appKey, regId, alias). registerPush answers like the
// push service does: a "register" command result is broadcast to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = prefs(context);
        String regId = sp.getString("regId", UUID.randomUUID().toString());
        sp.edit().putString("appId", appId).putString("appKey", appKey).putString("regId", regId).commit();
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.KEY_COMMAND, new MiPushCommandMessage("register")));
    }

    public static void setAlias(Context context, String alias, String category) {
        if (TextUtils.isEmpty(alias)) return;
        Set<String> all = new HashSet<String>(prefs(context).getStringSet("alias", new HashSet<String>()));
        all.add(alias);
        prefs(context).edit().putStringSet("alias", all).commit();
    }

    public static void unsetAlias(Context context, String alias, String category) {
        Set<String> all = new HashSet<String>(prefs(context).getStringSet("alias", new HashSet<String>()));
        all.remove(alias);
        prefs(context).edit().putStringSet("alias", all).commit();
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<String>(prefs(context).getStringSet("alias", new HashSet<String>()));
    }
}
