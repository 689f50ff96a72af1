/*
 * Builds the top section of the dean page and fills it with one row per list entry. The
 * constructor inflates one of two layouts according to the pop flag. setData then rebuilds the
 * container's rows and fills each row from the entry at the same index, reading the entry as the
 * pop or the dean entry type according to the same flag. Tapping a row opens the detail page with
 * that entry's item id.
 */
package com.app.choumei.hairstyle.view.module.dean;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.anaf.manage.PageManage;

import com.app.choumei.hairstyle.PageDataKey;
import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.SemipermanentBean;
import com.app.choumei.hairstyle.util.ImageLoderUtils;
import com.app.choumei.hairstyle.util.UIUtils;
import com.app.choumei.hairstyle.widget.CircleImageView;

import java.util.List;

public class YueDeanActivityModuleTop {
    private boolean isPopDean;
    private View mRootView;

    @Bind(R.id.iv_head_banner)
    ImageView ivHeadBanner;
    @Bind(R.id.ll_project_container)
    LinearLayout llProjectContainer;

    public YueDeanActivityModuleTop(boolean isPopDean) {
        this.isPopDean = isPopDean;
        // The view is inflated and bound here, so getRootView and setData work right after
        // construction.
        initView();
    }

    protected View initView() {

        // True selects the pop layout and false the dean layout. Both layouts must contain the two
        // bound ids.
        mRootView = View.inflate(UIUtils.getContext(), isPopDean ? R.layout.module_yue_pop_deant_top : R.layout.module_yue_deant_top, null);
        ButterKnife.bind(this, mRootView
        );

        return mRootView;
    }

    /**
     * Rows are cleared and inflated again on every call, so the container ends with exactly
     * data.size() rows, and an empty list leaves it empty.
     */
    private void initProjectItem(List data) {
        llProjectContainer.removeAllViews();
        int lenth = data.size();
        for (int i = 0; i < lenth; i++) {
            View item = View.inflate(UIUtils.getContext(), R.layout.item_dean_dingzhuang, null);
            // Only the last row hides its divider. With three entries, rows 0 and 1 keep v_line
            // and row 2 hides it.
            if (i == (lenth - 1)) {
                item.findViewById(R.id.v_line).setVisibility(View.GONE);
            }
            llProjectContainer.addView(item);
        }

    }

    protected void refreshUI(final List data) {

        // A null list returns before touching the container, so the previous rows stay shown.
        if (data != null) {
            initProjectItem(data);
        } else {
            return;
        }
        for (int i = 0, lenth = data.size(); i < lenth; i++) {
            // Child i is the row inflated for entry i, because the container was just refilled in
            // list order.
            final View item = llProjectContainer.getChildAt(i);
            if (isPopDean) {
                setPopDatas(data, item, i);
            } else {
                setDeanDatas(data, item, i);
            }
        }

    }

    private void setPopDatas(List data, View item, int i) {
        // In pop mode every entry must be a PopArtificerEntity, or this cast throws
        // ClassCastException.
        final SemipermanentBean.PopArtificerEntity artificerEntity = (SemipermanentBean.PopArtificerEntity) data.get(i);

        TextView name = (TextView) item.findViewById(R.id.tv_project);
        TextView tv_choumei_price = (TextView) item.findViewById(R.id.tv_choumei_price);
        TextView tv_price = (TextView) item.findViewById(R.id.tv_price);
        CircleImageView civHeadImg = (CircleImageView) item.findViewById(R.id.civ_head_img);

        name.setText(artificerEntity.getName());
        // The prices are joined as text, so a price of 99 shows as ￥99 and the original price sits
        // between the fixed prefix and suffix.
        tv_choumei_price.setText("￥" + artificerEntity.getPrice());
        tv_price.setText("市场标准价：￥" + artificerEntity.getPriceOri() + "起");

        ImageLoderUtils.displayOptImage(artificerEntity.getIcon(), civHeadImg, null);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("itemId", artificerEntity.getItemId());
                PageManage.toPageKeepOldPageState(PageDataKey.beautyAndFastFashionDetails, intent);


            }
        });
    }

    private void setDeanDatas(List data, View item, int i) {
        // In dean mode every entry must be an ArtificerEntity. The row is then filled and linked
        // the same way as a pop row.
        final SemipermanentBean.ArtificerEntity artificerEntity = (SemipermanentBean.ArtificerEntity) data.get(i);

        TextView name = (TextView) item.findViewById(R.id.tv_project);
        TextView tv_choumei_price = (TextView) item.findViewById(R.id.tv_choumei_price);
        TextView tv_price = (TextView) item.findViewById(R.id.tv_price);
        CircleImageView civHeadImg = (CircleImageView) item.findViewById(R.id.civ_head_img);

        name.setText(artificerEntity.getName());
        tv_choumei_price.setText("￥" + artificerEntity.getPrice());
        tv_price.setText("市场标准价：￥" + artificerEntity.getPriceOri() + "起");

        ImageLoderUtils.displayOptImage(artificerEntity.getIcon(), civHeadImg, null);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String itemId = artificerEntity.getItemId();
                Intent intent = new Intent();
                intent.putExtra("itemId", itemId);
                PageManage.toPageKeepOldPageState(PageDataKey.beautyAndFastFashionDetails, intent);

            }
        });
    }

    public View getRootView() {
        return mRootView;
    }

    public void setData(List data) {
        refreshUI(data);
    }


}
