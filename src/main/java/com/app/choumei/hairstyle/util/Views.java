package com.app.choumei.hairstyle.util;

import android.view.View;

public class Views {

    /** findViewById typed by the assignment */
    public static <T extends View> T find(View parent, int id) {
        return parent.findViewById(id);
    }
}
