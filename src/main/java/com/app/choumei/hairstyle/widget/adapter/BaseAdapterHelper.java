/*
 * Wraps one list row. The constructor inflates the layout and tags the row with its helper. get
 * reuses that helper when a recycled row carries one for the same layout, and getView(int) looks a
 * child up once and then serves it from a SparseArray. setText returns the helper so calls can be
 * chained.
 */
package com.app.choumei.hairstyle.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 列表一行的帮手：行视图按布局生成一次，之后复用；行内控件按 id 找一次后缓存。
 */
public class BaseAdapterHelper {

    /**
     * Cache of child views by id; an id that is not found is stored as null, so its lookup is
     * repeated the next time.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private final int layoutId;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        this.layoutId = layoutId;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag links the row back to its helper, so get can recover the helper from
        // convertView.
        convertView.setTag(this);
    }

    /** 复用 convertView 上的帮手（同一布局时），否则新建一行 */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // The layout check stops a recycled row built from another layout from being reused with
        // the wrong children.
        if (convertView != null && convertView.getTag() instanceof BaseAdapterHelper
                && ((BaseAdapterHelper) convertView.getTag()).layoutId == layoutId) {
            return (BaseAdapterHelper) convertView.getTag();
        }
        return new BaseAdapterHelper(context, parent, layoutId);
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        return this;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    View getView() {
        return convertView;
    }
}
