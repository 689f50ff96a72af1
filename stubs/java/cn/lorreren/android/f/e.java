// Stand-in for the device-risk SDK's log helper (cn.lorreren.android.f.e), which can't be had:
// BaseStation logs through it and prints stack traces when its flag r is set.
package cn.lorreren.android.f;

import android.util.Log;

public class e {
    public static boolean r = false;

    public static void d(String tag, String msg) {
        if (r) {
            Log.d(tag, msg);
        }
    }
}
