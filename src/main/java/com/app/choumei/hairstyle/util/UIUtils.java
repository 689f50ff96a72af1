/*
 * Resolves strings, colours and dp sizes through the static application context held by
 * MyApplication, so callers need no Context of their own.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

import com.app.choumei.hairstyle.MyApplication;

/**
 * 应用级 Context 的便捷方法
 */
public class UIUtils {

    public static Context getContext() {
        return MyApplication.context;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    public static int dip2px(int dp) {
        // The dp to pixel conversion itself is done by AndroidUtils.dipTopx.
        return AndroidUtils.dipTopx(dp, getContext());
    }
}
