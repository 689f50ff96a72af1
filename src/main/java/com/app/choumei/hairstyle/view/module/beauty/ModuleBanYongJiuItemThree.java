/*
 * Shows one ArtificerEntity as a priced entry. initView inflates item_ban_yong_jiu_two and binds
 * six views. refreshUI fills the name, price, original price and icon, then makes the entry open
 * the beauty detail page. It shares its layout with ModuleBanYongJiuItemTwo but also binds
 * rlHeadIcon, so that layout must contain rl_head_icon.
 */
package com.app.choumei.hairstyle.view.module.beauty;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.SemipermanentBean;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.view.module.BaseModule;
import com.app.choumei.hairstyle.widget.CircleImageView;

public class ModuleBanYongJiuItemThree extends BaseModule<SemipermanentBean.ArtificerEntity> {

    @Bind(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @Bind(R.id.rl_item)
    RelativeLayout rl_item;
    @Bind(R.id.rl_head_icon)
    RelativeLayout rlHeadIcon;
    @Bind(R.id.tv_project)
    TextView tvProject;
    @Bind(R.id.tv_choumei_price)
    TextView tvChoumeiPrice;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_ban_yong_jiu_two, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void refreshUI(final SemipermanentBean.ArtificerEntity data) {
        // A null entity leaves the views, and any earlier click listener, as they were.
        if (data != null) {
            tvProject.setText(data.getName());
            // Both prices are shown after the yuan sign; the original-price line also carries a
            // fixed label before it.
            tvChoumeiPrice.setText("￥" + data.getPrice());
            tvPrice.setText("原价：￥" + data.getPriceOri());
            ImageLoderUtils.displayOptImage(data.getIcon(), civHeadImg, null);

            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The item id is turned into a String before it is put, so the detail page
                    // receives a string extra whatever type getItemId returns.
                    intent.putExtra("itemId",""+data.getItemId());
                    PageManage.toPageKeepOldPageState(PageDataKey.beutyInfo,intent);
                }
            });
        }
    }
}
