/*
 * Pager adapter over a fixed array of prebuilt views. A page is shown by adding views[position] to
 * the container and removed by taking it out again, with the view itself serving as the page key.
 */
package com.app.choumei.hairstyle.view.mychoumei.myappointment.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 我的预约的两页（半永久、发型师），每页一个现成的 View。
 */
public class MyAppointmentViewPageAdapter extends PagerAdapter {
    private View[] views;

    public MyAppointmentViewPageAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the view itself, so an identity check matches a
        // page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed but kept in the array, so it can be added again when the pager
        // returns to that page; a view can only have one parent at a time.
        container.removeView(views[position]);
    }
}
