/*
 * Displays one string in a single-text item: initView inflates item_ban_yong_jiu_one and binds
 * tvProject, and refreshUI writes the given string into it as is.
 */
package com.app.choumei.hairstyle.view.module.beauty;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.module.BaseModule;

public class ModuleBanYongJiuItemOne extends BaseModule<String> {
    @Bind(R.id.tv_project)
    TextView tvProject;

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_ban_yong_jiu_one, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void refreshUI(String data) {
        tvProject.setText(data);
    }
}
