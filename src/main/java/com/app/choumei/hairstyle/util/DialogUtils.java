package com.app.choumei.hairstyle.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载中对话框：全应用共用一个
 */
public class DialogUtils {

    private static final DialogUtils instance = new DialogUtils();

    private ProgressDialog loading;

    public static DialogUtils getInstance() {
        return instance;
    }

    /**
     * Shows the loading dialog on the activity. Nothing happens for a null or finishing activity,
     * or when the dialog already shows there; a dialog left on another page is closed first.
     */
    public void showLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loading != null && loading.isShowing() && loading.getOwnerActivity() == activity) {
            return;
        }
        closeLoading();
        loading = new ProgressDialog(activity);
        loading.setOwnerActivity(activity);
        loading.setMessage("加载中...");
        loading.setCanceledOnTouchOutside(false);
        loading.show();
    }

    public void closeLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
