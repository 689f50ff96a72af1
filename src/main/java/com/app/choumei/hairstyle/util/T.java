/*
 * Writes info-level messages to Logcat under one fixed tag.
 */
package com.app.choumei.hairstyle.util;

import android.util.Log;

/**
 * 日志
 */
public class T {

    public static void i(String msg) {
        Log.i("choumei", msg);
    }
}
