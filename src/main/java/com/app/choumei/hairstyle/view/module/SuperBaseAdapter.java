/*
 * List adapter that reads the caller's list and delegates each row to a BaseModule. getView asks
 * the subclass's getItemHolder for a module only when no recycled view is given, and stores that
 * module as the view's tag. On every call, it passes the row's item to the module's setData.
 */
package com.app.choumei.hairstyle.view.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器：每行由一个 BaseModule 生成并刷新。数据列表由调用者持有并修改，改后调用
 * notifyDataSetChanged。
 */
public abstract class SuperBaseAdapter extends BaseAdapter {
    /**
     * Raw List: items of any type are passed to the module's setData unchanged.
     */
    protected List datas;
    protected Context context;

    public SuperBaseAdapter(List datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /** 生成 position 这一行的模块 */
    protected abstract BaseModule getItemHolder(int position);

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 普通行的类型，子类在此基础上区分多种行 */
    public int getNormalItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // getViewTypeCount returns 1, so any type other than 0 needs a subclass to override both
        // methods.
        return getNormalItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseModule holder;
        if (convertView == null) {
            // A module is created only for a row that has no recycled view. A recycled view keeps
            // its module at any later position, so with a single view type every row must work
            // with whatever module it gets.
            holder = getItemHolder(position);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            holder = (BaseModule) convertView.getTag();
        }
        holder.setData(datas.get(position));
        return convertView;
    }
}
