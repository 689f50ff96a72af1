/*
 * All three option buttons start hidden and become visible only when a setter gives them text and
 * a listener. The dialog is the click listener for these buttons and for the cancel view. Callers
 * build it, set the buttons they need, then call showMyDialog. onClick dismisses before anything
 * else, so cancel, or a button without a listener, only closes it.
 */
package com.app.choumei.hairstyle.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

/**
 * 底部弹出的选择框：最多三个按钮和一个取消。没有设置的按钮不显示；
 * 点一个按钮先关闭，再回调它的 MyButtonListener。
 */
public class MyDialog implements View.OnClickListener {

    public interface MyButtonListener {
        void myButtonListener();
    }

    private final Dialog dialog;
    private final TextView[] buttons = new TextView[3];
    private final MyButtonListener[] listeners = new MyButtonListener[3];

    public MyDialog(Activity activity) {
        this(activity, R.layout.my_dialog);
    }

    public MyDialog(Activity activity, int layoutResId) {
        dialog = new Dialog(activity);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResId);
        int[] ids = {R.id.btn_first, R.id.btn_second, R.id.btn_third};
        for (int i = 0; i < ids.length; i++) {
            buttons[i] = (TextView) dialog.findViewById(ids[i]);
            // A layout without one of these ids leaves that slot null, and the setter for that
            // slot must then not be called.
            if (buttons[i] != null) {
                buttons[i].setVisibility(View.GONE);
                buttons[i].setOnClickListener(this);
            }
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public void setFirstButton(String text, MyButtonListener listener) {
        setButton(0, text, listener);
    }

    public void setSecondButton(String text, MyButtonListener listener) {
        setButton(1, text, listener);
    }

    public void setThirdButton(String text, MyButtonListener listener) {
        setButton(2, text, listener);
    }

    private void setButton(int index, String text, MyButtonListener listener) {
        // index is 0, 1 or 2, as passed by the three public setters.
        buttons[index].setText(text);
        buttons[index].setVisibility(View.VISIBLE);
        listeners[index] = listener;
    }

    public void showMyDialog() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        for (int i = 0; i < buttons.length; i++) {
            // Matched by view identity; the cancel view matches no slot, so it only dismisses.
            if (v == buttons[i] && listeners[i] != null) {
                listeners[i].myButtonListener();
            }
        }
    }
}
