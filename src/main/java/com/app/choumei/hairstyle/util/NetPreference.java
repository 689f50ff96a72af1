/*
 * Stores the selected server environment as one int in the private "NetInfo" file; a value never
 * saved reads as 4.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

/**
 * 服务器环境：0 开发，1 测试，2 测试2，3 模拟，4 正式（默认）
 */
public class NetPreference {

    public static int getNetStatus(Context context) {
        return context.getSharedPreferences("NetInfo", Context.MODE_PRIVATE).getInt("netStatus", 4);
    }

    public static void saveNetStatus(Context context, int status) {
        context.getSharedPreferences("NetInfo", Context.MODE_PRIVATE).edit().putInt("netStatus", status).commit();
    }
}
