/*
 * Keeps the last push message and two foreground flags in the private "PushInfo" file. Each save
 * overwrites the previous value and commits at once. Reads default to "" and false before anything
 * is saved.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送：最近一条推送内容，以及收到推送时应用是否在前台（prefs 文件 "PushInfo"）
 */
public class PushPreference {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("PushInfo", Context.MODE_PRIVATE);
    }

    public static void savePushContent(Context context, String content) {
        // Only the latest content is kept; a new push replaces the stored one.
        sp(context).edit().putString("pushContent", content).commit();
    }

    public static String getPushContent(Context context) {
        return sp(context).getString("pushContent", "");
    }

    public static void setAppLoad(Context context, boolean appLoad) {
        sp(context).edit().putBoolean("appLoad", appLoad).commit();
    }

    public static boolean isAppLoad(Context context) {
        return sp(context).getBoolean("appLoad", false);
    }

    public static void setAppLoadNotify(Context context, boolean appLoadNotify) {
        sp(context).edit().putBoolean("appLoadNotify", appLoadNotify).commit();
    }
}
