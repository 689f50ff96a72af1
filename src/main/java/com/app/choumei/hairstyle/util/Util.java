/*
 * Reads screen size and density from the context's current DisplayMetrics, and hides the soft
 * keyboard.
 */
package com.app.choumei.hairstyle.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕与键盘
 */
public class Util {

    public static float getDensity(Context context) {
        // Scale factor where 1.0 is 160 dpi; 2.0 means one dp is two pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void keyboardToggle(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works whichever view in the window has focus;
        // flags 0 set no conditions.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
