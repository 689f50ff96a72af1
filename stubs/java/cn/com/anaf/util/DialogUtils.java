// A small working replacement of the app framework cn.com.anaf, which can't be had.
package cn.com.anaf.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/** Toasts and the two-button alert (not the app's own loading-dialog DialogUtils). */
public class DialogUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Only the positive button calls okListener; the negative one just dismisses. */
    public static void showMyDialog(Context context, String title, String message, String okText,
            String cancelText, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, okListener).setNegativeButton(cancelText, null).show();
    }
}
