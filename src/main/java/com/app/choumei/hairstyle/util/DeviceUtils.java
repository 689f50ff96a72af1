/*
 * Reads device facts: a per-install random id kept in shared preferences, the app version name,
 * and a string of the OS version and device model.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * The device id: made once, then kept in the prefs file "DeviceInfo" (it survives logout).
     */
    public static String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is on disk before it is returned and later
            // calls read the same value.
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version name instead of an exception.
            return "";
        }
    }

    /**
     * e.g. "Android 15;Google Pixel"
     */
    public static String getDeviceInfo(Context context) {
        return "Android " + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
