/*
 * ScrollView that reports each scroll-position change to an optional ScrollChangedListener and
 * lets an optional ScrollFocusChangedListener veto touch interception per event. Without a focus
 * listener, it intercepts exactly as ScrollView does.
 */
package com.app.choumei.hairstyle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可控制是否拦截触摸事件的 ScrollView <br>
 * 主要特性：<br>
 * 1、可通过监听器决定是否拦截触摸事件<br>
 * 2、可监听滚动变化<br>
 */

public class AllowScrollView extends ScrollView {

	public AllowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private ScrollChangedListener scrollChangeListener;

	/**
	 * 设置滚动监听
	 *
	 * @param listener
	 */
	public void setOnScrollChangedListener(
			ScrollChangedListener listener) {
		scrollChangeListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangeListener != null) {
			scrollChangeListener.scrollChange(l, t, oldl, oldt);
		}
	}

	public interface ScrollChangedListener {
		void scrollChange(int l, int t, int oldl, int oldt);
	}

	private ScrollFocusChangedListener scrollFocusChangedListener;

	/**
	 * 设置滚动状态监听器
	 * @param listener
	 */
	public void setOnScrollFocusChangedListener(ScrollFocusChangedListener listener){
		scrollFocusChangedListener = listener;
	}
	public interface ScrollFocusChangedListener{
		boolean focusChanged(MotionEvent ev);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollFocusChangedListener != null) {
			final boolean ret;
			// If the listener returns true, ScrollView makes the decision as usual; if it returns
			// false, this view does not intercept that event, so the touch goes on to its
			// children.
			boolean b = scrollFocusChangedListener.focusChanged(ev);
			if (b) {
				ret = super.onInterceptTouchEvent(ev);
			} else {
				ret = false;
			}
			return ret;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}
	/**
	 * 判断是否已经下拉到底
	 * @return
	 */
	public boolean isScrollToBottom() {//如果 滚动视图的 ScrollY 的 距离 + 高度  >= 总高度
		// Example: range 2000 and height 800 with scrollY 1200 gives 2000 >= 2000, so true; with
		// scrollY 1199 it is false.
		return this.getScrollY() + getHeight() >= this.computeVerticalScrollRange();
	}
}
