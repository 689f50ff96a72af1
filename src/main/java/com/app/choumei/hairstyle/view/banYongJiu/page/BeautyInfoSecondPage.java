/*
 * Hosts a three-tab second page: each tab row swaps one of three fragments into layout_content and
 * highlights its own label and underline. The constructor first finds the views, then creates the
 * fragments and shows tab 0. That order is required because showing a tab recolors the labels
 * found in initView. setData forwards the bean to all three fragments whether or not they are on
 * screen, and PageLayout's scroll queries are answered by the fragment currently shown.
 */
package com.app.choumei.hairstyle.view.banYongJiu.page;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;
import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;
import com.app.choumei.hairstyle.widget.PageLayout;

import java.util.List;

/**
 * Describe:美容信息-第二个页面
 */
public class BeautyInfoSecondPage implements PageLayout.Page, View.OnClickListener {
    //Fragment切换相关属性
    private Fragment[] beautyFrgments;
    /**
     * -1 means no fragment is shown yet, so the first replaceContent(0) is not skipped as a
     * repeat.
     */
    private int currentFragmentIndex = -1;
    private TextView tv_product_introduction_msg;
    private TextView tv_booking_process_msg;
    private TextView tv_beauty_process_msg;
    private View view_product_introduction;//产品介绍底部的亮条
    private View view_booking_process;//预约流程底部的亮条
    private View view_beauty_process;//美容过程底部的亮条
    private FrameLayout layout_content;
    private Context context;
    private View rootView;

    public BeautyInfoSecondPage(Context context, View viewSecond) {
        this.context = context;
        this.rootView = viewSecond;
        initView();
        init();
    }

    /**
     * The fragments are created once and reused; switching tabs replaces the container's content
     * but keeps these same instances and whatever data was given to them.
     */
    private void init() {
        beautyFrgments = new Fragment[3];
        beautyFrgments[0] = new IntroductionFragment();
        beautyFrgments[1] = new BookingProcessFragment();
        beautyFrgments[2] = new BeautyProcessFragment();
        replaceContent(0);// 第一次显示第一个
    }

    private void initView() {
        layout_content = (FrameLayout) rootView
                .findViewById(R.id.layout_content);

        RelativeLayout layout_product_introduction_msg = (RelativeLayout) rootView
                .findViewById(R.id.layout_product_introduction_msg);
        RelativeLayout layout_booking_process_msg = (RelativeLayout) rootView
                .findViewById(R.id.layout_booking_process_msg);
        RelativeLayout layout_beauty_process_msg = (RelativeLayout) rootView
                .findViewById(R.id.layout_beauty_process_msg);

        layout_product_introduction_msg.setOnClickListener(this);
        layout_booking_process_msg.setOnClickListener(this);
        layout_beauty_process_msg.setOnClickListener(this);

        tv_product_introduction_msg = (TextView) rootView
                .findViewById(R.id.tv_product_introduction_msg);
        view_product_introduction = rootView
                .findViewById(R.id.view_product_introduction);
        tv_booking_process_msg = (TextView) rootView
                .findViewById(R.id.tv_booking_process_msg);
        view_booking_process = rootView
                .findViewById(R.id.view_booking_process);
        tv_beauty_process_msg = (TextView) rootView
                .findViewById(R.id.tv_beauty_process_msg);
        view_beauty_process = rootView
                .findViewById(R.id.view_beauty_process);
    }

    /**
     * Hands data to every fragment, including ones not yet shown; the third tab's label takes the
     * bean's procedure name.
     */
    public void setData(BeautyItemInfoBean beautyItemInfo,
                        List<BeautyItemInfoBean.TitleContentPics> centerInfo) {
        ((IntroductionFragment) beautyFrgments[0]).setData(beautyItemInfo, centerInfo);
        ((BookingProcessFragment) beautyFrgments[1]).setData(beautyItemInfo);
        ((BeautyProcessFragment) beautyFrgments[2]).setData(beautyItemInfo);
        tv_beauty_process_msg.setText(beautyItemInfo.getBeautyProcedureName());
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Delegates to the fragment on screen; with index -1, before any tab is shown, it reports
     * true.
     */
    @Override
    public boolean isAtTop() {
        boolean b = true;
        switch (currentFragmentIndex) {
            case 0:
                b = ((IntroductionFragment) beautyFrgments[0]).isAtTop();
                break;
            case 1:
                b = ((BookingProcessFragment) beautyFrgments[1]).isAtTop();
                break;
            case 2:
                b = ((BeautyProcessFragment) beautyFrgments[2]).isAtTop();
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Always false, so PageLayout never sees this page as scrolled to the bottom.
     */
    @Override
    public boolean isAtBottom() {
        return false;
    }

    /**
     * Tapping the tab already shown does nothing, because replaceContent ignores the current
     * index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_product_introduction_msg:
                replaceContent(0);
                break;
            case R.id.layout_booking_process_msg:
                replaceContent(1);
                break;
            case R.id.layout_beauty_process_msg:
                replaceContent(2);
                break;
        }
    }

    /**
     * 切换内容
     */
    private void replaceContent(int index) {
        // Skipping the same index avoids a redundant fragment transaction. The context must be an
        // Activity to reach its FragmentManager. The replace is committed, then the tab styling is
        // updated and the index recorded.
        if (index != currentFragmentIndex) {
            FragmentManager fm = ((Activity) context).getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.layout_content, beautyFrgments[index]);
            ft.commit();
            changState(index);
            currentFragmentIndex = index;
        }
    }

    /**
     * The chosen tab gets booking_calender_red text and a visible underline. The other two get
     * gray2 text and INVISIBLE underlines, which still reserve their space. Indexes outside 0 to 2
     * change nothing.
     */
    private void changState(int index) {
        switch (index) {
            case 0:
                tv_product_introduction_msg.setTextColor(context.getResources().getColor(R.color.booking_calender_red));
                tv_booking_process_msg.setTextColor(context.getResources().getColor(R.color.gray2));
                tv_beauty_process_msg.setTextColor(context.getResources().getColor(R.color.gray2));
                view_product_introduction.setVisibility(View.VISIBLE);
                view_booking_process.setVisibility(View.INVISIBLE);
                view_beauty_process.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_product_introduction_msg.setTextColor(context.getResources().getColor(R.color.gray2));
                tv_booking_process_msg.setTextColor(context.getResources().getColor(R.color.booking_calender_red));
                tv_beauty_process_msg.setTextColor(context.getResources().getColor(R.color.gray2));
                view_product_introduction.setVisibility(View.INVISIBLE);
                view_booking_process.setVisibility(View.VISIBLE);
                view_beauty_process.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_product_introduction_msg.setTextColor(context.getResources().getColor(R.color.gray2));
                tv_booking_process_msg.setTextColor(context.getResources().getColor(R.color.gray2));
                tv_beauty_process_msg.setTextColor(context.getResources().getColor(R.color.booking_calender_red));
                view_product_introduction.setVisibility(View.INVISIBLE);
                view_booking_process.setVisibility(View.INVISIBLE);
                view_beauty_process.setVisibility(View.VISIBLE);
                break;
        }
    }
}
