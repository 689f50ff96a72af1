/*
 * Shows the guide layout with a start button. Pressing it saves the start state in UserPreference,
 * goes to the home page with PageManage.toPage, then calls PageManage.popTobPage.
 */
package com.app.choumei.hairstyle.view;

import android.view.View;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.UserPreference;

/**
 * 引导页：首次启动时显示一次，点击“立即体验”后进入首页
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected View getTopView() {
        return null;
    }

    @Override
    protected View getCenterView() {
        View view = inflater.inflate(R.layout.activity_guide, null);
        view.findViewById(R.id.btnStart).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnStart) {
            // The start state is saved before navigating, so it is recorded even though this page
            // is left right after.
            UserPreference.setStartState(this, true);
            PageManage.toPage(PageDataKey.home);
            PageManage.popTobPage();
        }
    }
}
