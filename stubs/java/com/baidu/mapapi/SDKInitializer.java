// Stand-in for the Baidu map SDK's SDKInitializer. The real one loads the SDK's native code before
// any map component is used; no map is drawn here, so it only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
