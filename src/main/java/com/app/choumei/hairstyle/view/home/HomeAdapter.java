/*
 * An adapter that always reports zero rows and does not keep the Context it is given.
 */
package com.app.choumei.hairstyle.view.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 首页列表的适配器：首页内容都在列表头部，列表本身没有条目
 */
public class HomeAdapter extends BaseAdapter {

    public HomeAdapter(Context context) {
    }

    @Override
    public int getCount() {
        // With a count of zero, getView is never asked for a row, so returning convertView
        // unchanged never reaches the screen.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
