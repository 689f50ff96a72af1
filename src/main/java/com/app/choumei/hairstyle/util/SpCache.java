/*
 * Wraps one static preferences handle that init must set before getString or putString, since both
 * use it directly.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 离线缓存：接口返回的原始 JSON，存于 prefs 文件 "SpCache"
 */
public class SpCache {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("SpCache", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit writes synchronously before returning.
        sp.edit().putString(key, value).commit();
    }
}
