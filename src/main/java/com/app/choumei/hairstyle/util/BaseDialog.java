/*
 * A CenterBaseDialog whose constructor presets logout confirmation texts from the given context's
 * resources; calling setText afterwards replaces them.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

import com.app.choumei.hairstyle.R;

/**
 * 确认框：与 CenterBaseDialog 相同（一段提示，左边取消、右边确认），
 * 不调用 setText 时是退出登录的确认。
 */
public class BaseDialog extends CenterBaseDialog {

    public BaseDialog(Context context) {
        super(context);
        setText(context.getString(R.string.logout_confirm), context.getString(R.string.cancel),
                context.getString(R.string.confirm));
    }
}
