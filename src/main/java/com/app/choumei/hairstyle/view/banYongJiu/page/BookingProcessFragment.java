/*
 * Shows the bean's booking procedure entries in lv_content through a ContentAdapter. The bean may
 * arrive before or after initData: initData reads the stored bean, and setData refreshes an
 * adapter that already exists.
 */
package com.app.choumei.hairstyle.view.banYongJiu.page;

import com.app.choumei.hairstyle.bean.BeautyItemInfoBean;

public class BookingProcessFragment extends TitleContentPicsFragment {
    @Override
    public void initData() {
        adapter = new ContentAdapter(context);
        lv_content.setAdapter(adapter);
        if (beautyItemInfo != null) {
            adapter.setData(beautyItemInfo.getBookingProcedure());
        }
    }

    @Override
    public void setData(BeautyItemInfoBean beautyItemInfo) {
        this.beautyItemInfo = beautyItemInfo;
        if (adapter != null) {
            adapter.setData(beautyItemInfo.getBookingProcedure());
        }
    }
}
