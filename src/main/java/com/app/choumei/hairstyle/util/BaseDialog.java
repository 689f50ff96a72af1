package com.app.choumei.hairstyle.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

/**
 * 确认框：一段提示，左边取消、右边确认。不调用 setText 时是退出登录的确认。
 * 取消只关闭；确认关闭后回调 confirmListener。
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmListener {
        void confirmListener();
    }

    private final TextView tv_title;
    private final TextView tv_left;
    private final TextView tv_right;
    private ConfirmListener confirmListener;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_alert_dialog);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    public void setText(String message, String cancelText, String confirmText) {
        tv_title.setText(message);
        tv_left.setText(cancelText);
        tv_right.setText(confirmText);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == tv_right && confirmListener != null) {
            confirmListener.confirmListener();
        }
    }
}
