/*
 * Small helpers that convert dp to pixels and split phone numbers into dash-separated groups.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

public class AndroidUtils {

    public static int dipTopx(float dp, Context context) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, stored as 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 号码分段显示：11 位 138-1234-5678，10 位 400-123-4567，其他原样
     */
    public static String formatPhoneNumber(String number) {
        // A null number throws NullPointerException here.
        if (number.matches("\\d{11}")) {
            return number.substring(0, 3) + "-" + number.substring(3, 7) + "-" + number.substring(7);
        }
        if (number.matches("\\d{10}")) {
            return number.substring(0, 3) + "-" + number.substring(3, 6) + "-" + number.substring(6);
        }
        return number;
    }
}
