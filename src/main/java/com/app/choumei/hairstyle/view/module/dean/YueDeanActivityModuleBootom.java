/*
 * Builds the bottom strip of the dean page from a fixed layout and sends a tap on its booking text
 * to the booking home page. initView inflates the layout, binds the three fields and makes the
 * module the click listener of that text. refreshUI ignores its data, and the flag fixed at
 * construction picks the level extra that is passed on.
 */
package com.app.choumei.hairstyle.view.module.dean;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.module.BaseModule;

public class YueDeanActivityModuleBootom extends BaseModule implements View.OnClickListener {


    @Bind(R.id.iv_bottom_icon1)
    ImageView ivBottomIcon1;
    @Bind(R.id.iv_bottom_icon2)
    ImageView ivBottomIcon2;
    @Bind(R.id.goto_yuyue)
    TextView gotoYuyue;
    private boolean isPopDean;


    public YueDeanActivityModuleBootom(boolean isPopDean) {
        this.isPopDean = isPopDean;
    }

    @Override
    protected View initView() {

        View view = View.inflate(UIUtils.getContext(), R.layout.module_yue_deant_bottom, null);
        ButterKnife.bind(this, view);
        gotoYuyue.setOnClickListener(this);

        return view;
    }

    @Override
    protected void refreshUI(Object data) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_yuyue:
                Intent intent = new Intent();
                // The extra is 1 when the module was built with isPopDean true and 2 otherwise;
                // for example, new YueDeanActivityModuleBootom(false) sends itemLevel 2.
                if (isPopDean) {
                    intent.putExtra("itemLevel", 1);
                } else {
                    intent.putExtra("itemLevel", 2);
                }

                PageManage.toPageKeepOldPageState(PageDataKey.bookingHome, intent);
                break;
        }
    }
}
