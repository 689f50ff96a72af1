/*
 * Shows one PopArtificerEntity as a priced entry. initView inflates item_ban_yong_jiu_two and
 * binds its views. refreshUI writes the name, current and original price and icon, then sets a
 * click that opens the beauty detail page with the entity's itemId. Besides the entity type, it
 * differs from ModuleBanYongJiuItemThree only in binding no rl_head_icon and passing the id
 * unconverted.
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

public class ModuleBanYongJiuItemTwo extends BaseModule<SemipermanentBean.PopArtificerEntity> {

    @Bind(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @Bind(R.id.rl_item)
    RelativeLayout rl_item;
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
    protected void refreshUI(final SemipermanentBean.PopArtificerEntity data) {
        // With null data nothing is updated, so the views keep whatever they showed before.
        if (data != null){
            tvProject.setText(data.getName());
            tvChoumeiPrice.setText("￥" + data.getPrice());
            tvPrice.setText("原价：￥" + data.getPriceOri());
            ImageLoderUtils.displayOptImage(data.getIcon(), civHeadImg, null);

            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The id goes in with its own type, unlike the Three module, which converts it
                    // to a String, so the detail page must read it with the getter matching that
                    // type.
                    intent.putExtra("itemId",data.getItemId());
                    PageManage.toPageKeepOldPageState(PageDataKey.beutyInfo,intent);
                }
            });
        }
    }
}
