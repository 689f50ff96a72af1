/*
 * A ScrollView subclass that adds no behaviour of its own; its three constructors pass straight
 * through, so it can be built in code or inflated from XML, with or without a default style.
 */
package com.app.choumei.hairstyle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 分页（PageLayout）第一页的滚动视图：PageLayout 通过它的滚动位置判断是否到顶、到底。
 */
public class PageScrollView extends ScrollView {

    public PageScrollView(Context context) {
        super(context);
    }

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
