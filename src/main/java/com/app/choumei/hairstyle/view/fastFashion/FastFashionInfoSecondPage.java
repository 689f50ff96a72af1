/*
 * Second page of the detail PageLayout, with three tabs each backed by one fragment: introduction,
 * booking process and beauty process. The constructor finds the views, creates the fragments and
 * shows tab 0. Clicking a tab header calls replaceContent, which swaps that fragment into
 * layout_content, recolours the headers, moves the underline and records currentFragmentIndex.
 * isAtTop asks the visible fragment, while isAtBottom always answers false. setData pushes the
 * item data into all three fragments, whichever one is visible.
 */
package com.app.choumei.hairstyle.view.fastFashion;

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
import com.app.choumei.hairstyle.view.banYongJiu.page.BeautyProcessFragment;
import com.app.choumei.hairstyle.view.banYongJiu.page.BookingProcessFragment;
import com.app.choumei.hairstyle.view.banYongJiu.page.IntroductionFragment;
import com.app.choumei.hairstyle.widget.PageLayout;

import java.util.List;

public class FastFashionInfoSecondPage implements View.OnClickListener , PageLayout.Page {
    private Context context;
    private View rootView;
    private FrameLayout layout_content;
    /**
     * Indexes 0, 1 and 2 match the tab headers and the switch cases in isAtTop, onClick and
     * changState.
     */
    private Fragment[] beautyFrgments;
    private TextView tv_product_introduction_msg;
    private View view_product_introduction;
    private TextView tv_booking_process_msg;
    private View view_booking_process;
    private TextView tv_beauty_process_msg;
    private View view_beauty_process;
    /**
     * -1 means no fragment is shown yet, so the first replaceContent(0) is not skipped by the
     * same-index check.
     */
    private int currentFragmentIndex = -1;

    public FastFashionInfoSecondPage(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        // initView must come first, because init calls replaceContent, which recolours the text
        // views found there.
        initView();
        init();
    }

    private void init() {
        beautyFrgments = new Fragment[3];
        beautyFrgments[0] = new IntroductionFragment();
        beautyFrgments[1] = new BookingProcessFragment();
        beautyFrgments[2] = new BeautyProcessFragment();

        replaceContent(0);
    }

    private void initView() {
        layout_content = (FrameLayout) rootView.findViewById(R.id.layout_content);

        RelativeLayout layout_product_introduction_msg = (RelativeLayout) rootView.findViewById(R.id.layout_product_introduction_msg);
        RelativeLayout layout_booking_process_msg = (RelativeLayout) rootView.findViewById(R.id.layout_booking_process_msg);
        RelativeLayout layout_beauty_process_msg = (RelativeLayout) rootView.findViewById(R.id.layout_beauty_process_msg);

        layout_product_introduction_msg.setOnClickListener(this);
        layout_booking_process_msg.setOnClickListener(this);
        layout_beauty_process_msg.setOnClickListener(this);

        tv_product_introduction_msg = (TextView) rootView.findViewById(R.id.tv_product_introduction_msg);
        view_product_introduction = rootView.findViewById(R.id.view_product_introduction);

        tv_booking_process_msg = (TextView) rootView.findViewById(R.id.tv_booking_process_msg);
        view_booking_process = rootView.findViewById(R.id.view_booking_process);

        tv_beauty_process_msg = (TextView) rootView.findViewById(R.id.tv_beauty_process_msg);
        view_beauty_process = rootView.findViewById(R.id.view_beauty_process);
    }

    /**
     * Fills all three fragments, even hidden ones, so switching tabs later shows the data. The
     * third tab's label is set to the item's procedure name.
     */
    public void setData(BeautyItemInfoBean beautyItemInfo, List<BeautyItemInfoBean.TitleContentPics> centerInfo) {
        ((IntroductionFragment) beautyFrgments[0]).setData(beautyItemInfo, centerInfo);
        ((BookingProcessFragment) beautyFrgments[1]).setData(beautyItemInfo);
        ((BeautyProcessFragment) beautyFrgments[2]).setData(beautyItemInfo);
        tv_beauty_process_msg.setText(beautyItemInfo.getBeautyProcedureName());
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        // Stays true for any index not matched below, for example -1.
        boolean b = true;
        switch (currentFragmentIndex) {
            case 0:
                b =  ((IntroductionFragment)beautyFrgments[0]).isAtTop();
                break;
            case 1:
                b =  ((BookingProcessFragment)beautyFrgments[1]).isAtTop();
                break;
            case 2:
                b =  ((BeautyProcessFragment)beautyFrgments[2]).isAtTop();
                break;
        }

        return b;

    }

    @Override
    public boolean isAtBottom() {
        // Always false, so this page never reports being at its bottom edge.
        return false;
    }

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

    private void replaceContent(int index) {

        // Tapping the tab that is already shown does nothing, so the same fragment is not
        // committed again.
        if (index == currentFragmentIndex) {
            return;
        }

        // context must be an Activity, or this cast throws ClassCastException.
        FragmentManager fm = ((Activity) context).getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // replace removes whatever fragment the container held and adds the chosen one.
        ft.replace(R.id.layout_content, beautyFrgments[index]);
        ft.commit();

        changState(index);

        currentFragmentIndex = index;
    }

    private void changState(int index) {
        // The selected tab gets red text and a visible underline; the others get gray2 text and
        // INVISIBLE underlines, which keep their layout space. An index outside 0–2 changes
        // nothing.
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
