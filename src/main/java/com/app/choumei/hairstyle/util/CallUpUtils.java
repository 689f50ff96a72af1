package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallUpUtils {

    /**
     * Opens the dialer with the number: the first run of digits (dashes and spaces allowed) in
     * the text, so "客服电话：400-820-1234" dials 4008201234.
     */
    public static void callUpBySystem(Context context, String phone) {
        Matcher m = Pattern.compile("\\d[\\d -]{5,}\\d").matcher(phone);
        String number = (m.find() ? m.group() : phone).replaceAll("[^\\d]", "");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 11 位，以 1 开头 */
    public static boolean isMobileNO(String mobiles) {
        return mobiles.matches("1\\d{10}");
    }
}
