/*
 * Shows one quick-fashion item as a list entry. initView inflates the item layout and binds its
 * views; refreshUI then fills them from an ItemsEntity and makes the whole entry open that item's
 * detail page. The position given at construction only picks the title colour, cycling through
 * three colours.
 */
package com.app.choumei.hairstyle.view.module;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.FastFasionIndexBean;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.widget.CircleImageView;

/**
 * Function: 快速时尚
 */

public class ModuleFastFashionItem extends BaseModule<FastFasionIndexBean.ItemsEntity> {

    @Bind(R.id.civ_head_img)
    CircleImageView civHeadImg;
    @Bind(R.id.tv_project)
    TextView tvProject;
    @Bind(R.id.tv_jieshao)
    TextView tvJieshao;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.rl_item)
    RelativeLayout rl_item;

    private int position;
    /**
     * Title colours are chosen by position modulo three; for example, position 4 uses index 1,
     * item_two.
     */
    private int[] quickFasionTextColor = {R.color.item_one,R.color.item_two,R.color.item_three};


    public ModuleFastFashionItem(int position) {
        this.position = position;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.item_fast_fashhion, null);
        // Binding must happen here, before refreshUI touches the annotated fields, which stay null
        // until they are bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void refreshUI(final FastFasionIndexBean.ItemsEntity item) {
        tvJieshao.setText(item.getDesc());
        // The booking count is shown followed by a fixed text suffix.
        tvNumber.setText(item.getBookingNum() + "人已预约");
        tvProject.setText(item.getName());
        ImageLoderUtils.displayOptImage(item.getIcon(), civHeadImg, null);
        tvProject.setTextColor(UIUtils.getColor(quickFasionTextColor[position % quickFasionTextColor.length]));

        // Each refresh replaces the listener, so a click opens the detail page of the item shown
        // last, passed as the itemId extra.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("itemId",item.getItemId());
                PageManage.toPageKeepOldPageState(PageDataKey.fastFashionInfo,intent);
            }
        });
    }
}
