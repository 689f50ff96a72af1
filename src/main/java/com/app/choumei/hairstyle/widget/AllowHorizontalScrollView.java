/*
 * Forwards every horizontal scroll position change to one optional listener, after the superclass
 * has handled it. Setting a new listener replaces the old one, and setting null turns forwarding
 * off.
 */
package com.app.choumei.hairstyle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可监听滚动变化的 HorizontalScrollView（AllowScrollView 的横向版）
 */
public class AllowHorizontalScrollView extends HorizontalScrollView {

	private ScrollChangedListener scrollChangeListener;

	public AllowHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置滚动监听
	 *
	 * @param listener
	 */
	public void setOnScrollChangedListener(ScrollChangedListener listener) {
		scrollChangeListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangeListener != null) {
			scrollChangeListener.scrollChange(l, t, oldl, oldt);
		}
	}

	/**
	 * Receives the new and the previous scroll offsets in pixels, in the same order as
	 * onScrollChanged.
	 */
	public interface ScrollChangedListener {
		void scrollChange(int x, int y, int oldx, int oldy);
	}
}
