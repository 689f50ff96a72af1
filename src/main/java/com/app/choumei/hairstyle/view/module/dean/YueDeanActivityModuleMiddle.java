/*
 * Builds the middle section of the dean page from a fixed layout and turns taps into page changes.
 * initView inflates the layout, binds the eleven fields and makes the module the click listener of
 * the promise row and the see-dean button. onClick then switches on the tapped view's id, and
 * refreshUI does nothing with its data.
 */
package com.app.choumei.hairstyle.view.module.dean;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.module.BaseModule;

public class YueDeanActivityModuleMiddle extends BaseModule implements View.OnClickListener {


    @Bind(R.id.rl_chengnuo)
    RelativeLayout rlChengnuo;
    @Bind(R.id.iv_middle_icon1)
    ImageView ivMiddleIcon1;
    @Bind(R.id.tv_middle_name1)
    TextView tvMiddleName1;
    @Bind(R.id.iv_middle_icon2)
    ImageView ivMiddleIcon2;
    @Bind(R.id.tv_middle_name2)
    TextView tvMiddleName2;
    @Bind(R.id.iv_middle_icon3)
    ImageView ivMiddleIcon3;
    @Bind(R.id.tv_middle_name3)
    TextView tvMiddleName3;
    @Bind(R.id.iv_middle_icon4)
    ImageView ivMiddleIcon4;
    @Bind(R.id.iv_middle_icon5)
    ImageView ivMiddleIcon5;
    @Bind(R.id.iv_middle_icon6)
    ImageView ivMiddleIcon6;
    @Bind(R.id.bt_see_dean)
    Button btSeeDean;
    private boolean isPopDean;

    public YueDeanActivityModuleMiddle(boolean isPopDean) {
        this.isPopDean = isPopDean;
    }

    @Override
    protected View initView() {

        View view = View.inflate(UIUtils.getContext(), R.layout.module_yue_deant_middle, null);

        ButterKnife.bind(this, view);

        // The switch in onClick handles only these two ids. A tap on any other view that reaches
        // this listener does nothing.
        rlChengnuo.setOnClickListener(this);
        btSeeDean.setOnClickListener(this);

        return view;
    }

    @Override
    protected void refreshUI(Object data) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_chengnuo:

                Intent intent = new Intent();
                // The protocol page receives its address and title from string resources, as the
                // url and title extras.
                intent.putExtra("url", UIUtils.getString(R.string.cm_promise_url));
                intent.putExtra("title", UIUtils.getString(R.string.cm_promise_title));
                PageManage.toPageKeepOldPageState(PageDataKey.softwareProtocol, intent);
                break;
            case R.id.bt_see_dean:

                // Unlike the promise row, this button opens its page without any intent extras.
                PageManage.toPageKeepOldPageState(PageDataKey.makeupExpert);

                break;
        }
    }
}
