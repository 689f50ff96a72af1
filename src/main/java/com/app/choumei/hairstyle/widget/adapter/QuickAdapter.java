/*
 * Subclasses supply convert to fill a row from an item; getView obtains a row through
 * BaseAdapterHelper, calls convert and returns the row. When the list is empty and
 * createNoDataView returns a view, the count is 1 and that view is the only row. The list passed
 * in is kept by reference, so callers change it and then notify the adapter.
 */
package com.app.choumei.hairstyle.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：子类只写 convert 把一条数据填进一行。
 * 没有数据时，若 createNoDataView 给出视图，就显示这一行“暂无数据”。
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list becomes a new empty list, so data is never null.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** 没有数据时显示的视图；null 表示什么都不显示 */
    public View createNoDataView() {
        return null;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    private boolean showsNoData() {
        // createNoDataView is called on every count check and again in getView, so an override
        // needs to return the same answer each time.
        return data.isEmpty() && createNoDataView() != null;
    }

    @Override
    public int getCount() {
        return showsNoData() ? 1 : data.size();
    }

    @Override
    public T getItem(int position) {
        // A position beyond the data, which only happens for the no-data row, returns null.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the no-data row (type 1) from being recycled as a data row (type 0),
        // and the other way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (data.isEmpty()) {
            return createNoDataView();
        }
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId);
        convert(helper, getItem(position));
        return helper.getView();
    }
}
