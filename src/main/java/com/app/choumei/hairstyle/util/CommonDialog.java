/*
 * Wraps one AlertDialog whose window shows a fixed layout with a title and a row of text buttons.
 * Callers set the buttons, the title and outside-touch cancelling first; these values are only
 * stored. When show() runs, it shows the dialog, puts the layout in its window, builds the buttons
 * and applies the title, so settings changed later do not reach the visible dialog.
 */
package com.app.choumei.hairstyle.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

/**
 * <p>
 * 自己封装一个Dialog
 */
public class CommonDialog {

    private Activity mContext;
    private AlertDialog dialog;
    private final int LAYOUT_RESID = R.layout.center_dialog;
    private final int ANIMATION_STYLEID = R.style.NormalDialogAnimationStyle;// 默认
    private int mAnimateInAndOut = R.style.NormalDialogAnimationStyle;// 默认
    private boolean isCanceledOnTouchOutside = true;
    private Window mWindow;
    private LinearLayout ll_btn_container;
    private TextView tv_title;
    private String[] text;
    private float[] textSize;
    private int[] textColor;
    private View.OnClickListener listener;
    private int tColor;
    private float tSize;
    private String tText;

    /**
     * The one AlertDialog is created here and is used by every later show() and closeDialog()
     * call.
     */
    public CommonDialog(Activity context) {
        this.mContext = context;
        dialog = new AlertDialog.Builder(mContext).create();
    }

    /**
     * 显示Dialog
     */
    public void show() {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.show();
        // setContentView comes after dialog.show(), because show() runs the AlertDialog's own
        // content setup, which would replace a layout set earlier. initView must follow it, since
        // it looks its views up in this layout.
        mWindow = dialog.getWindow();
        mWindow.setContentView(LAYOUT_RESID);
        initView();
        // Resource ids are positive, so a value of 0 or less keeps the window's default animation.
        if (0 < mAnimateInAndOut) {
            mWindow.setWindowAnimations(mAnimateInAndOut);
        }
    }

    /**
     * 关闭Dialog
     */
    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /*************************************** 初始化VIEW start ********************************************/
    private void initView() {
        tv_title = (TextView) mWindow.findViewById(R.id.tv_title);
        ll_btn_container = (LinearLayout) mWindow.findViewById(R.id.ll_btn_container);
        initButton();
        initTitle();
    }

    private void initButton() {
        // With no button texts, the container keeps what the layout defines; otherwise it is
        // cleared and rebuilt.
        if (text != null && text.length > 0) {
            // Each button has zero width and weight 1, so the row is split evenly, and a height of
            // 50 dp turned into pixels by the screen density. Dividers are 1 pixel wide at the
            // same height.
            LinearLayout.LayoutParams txtPrams = new LinearLayout.LayoutParams(0, (int) (Util.getDensity(mContext) * 50));
            txtPrams.weight = 1.0f;
            LinearLayout.LayoutParams spritPrams = new LinearLayout.LayoutParams(1, (int) (Util.getDensity(mContext) * 50));
            ll_btn_container.removeAllViews();
            for (int i = 0; i < text.length; i++) {
                TextView btn = new TextView(mContext);
                btn.setLayoutParams(txtPrams);
                btn.setBackgroundResource(R.drawable.poster_login_bg);
                btn.setGravity(Gravity.CENTER);
                btn.setText(text[i]);
                // When textSize and textColor are given, they are read at the same index as text,
                // so they must be at least as long. An entry of 0 falls back to 17 sp or the
                // deep_color resource.
                if (textSize != null && 0 != textSize[i]) {
                    btn.setTextSize(textSize[i]);
                } else {
                    btn.setTextSize(17);
                }
                if (textColor != null && 0 != textColor[i]) {
                    btn.setTextColor(textColor[i]);
                } else {
                    btn.setTextColor(mContext.getResources().getColor(R.color.deep_color));
                }
                if (listener != null) {
                    // The id is the button's index, so one shared listener can tell the buttons
                    // apart by v.getId(). Without a listener, the ids are left unset.
                    btn.setId(i);
                    btn.setOnClickListener(listener);
                }
                ImageView split = new ImageView(mContext);
                split.setLayoutParams(spritPrams);
                split.setBackgroundResource(R.drawable.poster_time_linesplit);
                ll_btn_container.addView(btn);
                ll_btn_container.addView(split);
            }
            // A divider follows every button, so the last child is a trailing divider and is
            // removed: three texts add six views and leave five.
            ll_btn_container.removeViewAt(ll_btn_container.getChildCount() - 1);
        }
    }

    /**
     * 设置按钮的属性
     * @param text
     * @param textSize
     * @param textColor
     * @param listener
     */
    public void setButton(String[] text, float[] textSize, int[] textColor, View.OnClickListener listener) {
        // The arrays are kept by reference and are read only in show().
        this.text = text;
        this.textSize = textSize;
        this.textColor = textColor;
        this.listener = listener;
    }

    private void initTitle() {
        // An empty text, a colour of 0, or a size not above zero keeps what the layout defines.
        if (!TextUtils.isEmpty(tText)) {
            tv_title.setText(tText);
        }
        if (tColor != 0) {
            tv_title.setTextColor(tColor);
        }
        if (tSize > 0) {
            tv_title.setTextSize(tSize);
        }
    }

    public void setTitle(String text, int textColor, float textSize) {
        // These values are only stored; initTitle applies them when show() runs.
        this.tText = text;
        this.tColor = textColor;
        this.tSize = textSize;
    }

    /*************************************** 初始化VIEW end ********************************************/

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        // This is read only in show(), so it must be set before then.
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    class CommonBtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }

    }
}
