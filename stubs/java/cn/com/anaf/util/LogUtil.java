// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.util;

import android.util.Log;

/** android.util.Log, only while isShowLog is on. */
public class LogUtil {
    public static boolean isShowLog;

    public static void d(String tag, String msg) {
        if (isShowLog) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isShowLog) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isShowLog) Log.e(tag, msg);
    }
}
