/*
 * Forwards each event id to the debug log and does nothing else; context is not used.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

import cn.com.anaf.util.LogUtil;

/**
 * 统计事件：不接统计服务，只记日志
 */
public class UmengCountUtils {

    public static void onEvent(Context context, String eventId) {
        LogUtil.d("UmengCount", eventId);
    }
}
