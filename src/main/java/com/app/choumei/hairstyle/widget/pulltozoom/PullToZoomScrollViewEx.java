/*
 * Builds its own child tree in the constructor: a vertical LinearLayout holding a FrameLayout
 * header, with the zoom view at index 0 under the header view, followed by the content view. The
 * setters swap views in those slots, and setHeaderLayoutParams records the rest height that
 * pull-to-zoom needs before it works. onTouchEvent grows the header while the user pulls down at
 * the top, and springBack animates it back. onScrollChanged drives the parallax offset and the
 * title gradual callback.
 */
package com.app.choumei.hairstyle.widget.pulltozoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉放大头部的滚动视图：头部区（缩放图在下，头部内容盖在上面）+ 内容区。
 * 滚到顶后继续下拉，头部区随手指变高（缩放图随之放大），松手后弹回原高度。
 * titleGradual 按头部底边离标题栏的距离回调渐变值：1 表示头部完全露出，0 表示头部已滚到标题栏下。
 */
public class PullToZoomScrollViewEx extends ScrollView {

    public interface OnTitleGradualListtener {
        void onGradual(double currentGradual);
    }

    /**
     * The only child of the ScrollView, which holds a single direct child.
     */
    private final LinearLayout root;
    private final FrameLayout headerContainer;
    private View zoomView;
    private View headerView;
    private View contentView;
    private int headerHeight;
    /**
     * On by default.
     */
    private boolean isParallax = true;

    private int gradualStart;
    private int gradualRange;
    private OnTitleGradualListtener gradualListener;

    /**
     * Y of the touch reference point, or -1 when no gesture is in progress.
     */
    private float downY = -1;
    /**
     * True once a pull has started enlarging the header; it keeps the move events here until up or
     * cancel.
     */
    private boolean zooming;
    /**
     * Kept so that a new pull can cancel a spring-back that is still running.
     */
    private ValueAnimator springAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches root to at least the view height, and the overscroll glow is
        // turned off.
        setFillViewport(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        root.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 缩放图：头部区的底层，铺满头部区 */
    public void setZoomView(View zoomView) {
        if (this.zoomView != null) {
            headerContainer.removeView(this.zoomView);
        }
        this.zoomView = zoomView;
        // Index 0 puts the zoom view beneath any header view already added.
        headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 头部内容：盖在缩放图上面 */
    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            headerContainer.removeView(this.headerView);
        }
        this.headerView = headerView;
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 头部下面的内容区 */
    public void setScrollContentView(View contentView) {
        if (this.contentView != null) {
            root.removeView(this.contentView);
        }
        this.contentView = contentView;
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 头部区的宽高（高度也是下拉放大后弹回的高度） */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
        // A WRAP_CONTENT or MATCH_PARENT height is negative, which leaves headerHeight at or below
        // 0 and disables pull-to-zoom in onTouchEvent.
        headerHeight = params.height;
        headerContainer.setLayoutParams(params);
    }

    /** 视差：滚动时缩放图只跟着移动一半的距离 */
    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
        if (!isParallax && zoomView != null) {
            zoomView.setTranslationY(0);
        }
    }

    /**
     * 标题渐变：头部底边到达 start + range（离屏幕顶的像素）时开始，到达 start 时结束。
     */
    public void titleGradual(int start, int range, OnTitleGradualListtener listener) {
        gradualStart = start;
        gradualRange = range;
        gradualListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (isParallax && zoomView != null) {
            // Shifting the zoom view down by half the scroll makes it move up at half speed.
            zoomView.setTranslationY(t / 2f);
        }
        if (gradualListener != null && gradualRange > 0) {
            // Falls back to the measured height when no fixed height was set.
            int height = headerHeight > 0 ? headerHeight : headerContainer.getHeight();
            // Example: with headerHeight 600, start 100 and range 200, the value is 2.5 at scroll
            // 0 and clamps to 1; it is 0.5 at scroll 400 and 0 from scroll 500 on.
            double gradual = (height - t - gradualStart) / (double) gradualRange;
            gradualListener.onGradual(Math.max(0d, Math.min(1d, gradual)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pulling applies only with a fixed header height, an active gesture and the view
                // at the top; otherwise the reference point follows the finger, so the pull
                // distance is counted from where the top was reached.
                if (headerHeight <= 0 || downY < 0 || getScrollY() > 0) {
                    downY = ev.getY();
                    break;
                }
                // Half the finger travel is added, so a 200-pixel drag makes the header 100 pixels
                // taller.
                int extra = (int) ((ev.getY() - downY) / 2);
                // Once zooming has started, moving back above the start point still lands here and
                // holds the header at its rest height instead of letting the ScrollView scroll.
                if (extra > 0 || zooming) {
                    if (springAnimator != null) {
                        springAnimator.cancel();
                    }
                    zooming = true;
                    setHeaderHeight(headerHeight + Math.max(extra, 0));
                    // Consuming the move keeps the ScrollView from scrolling while the header is
                    // stretched.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (zooming) {
                    zooming = false;
                    springBack();
                    // The release is consumed, so the ScrollView does not start a fling from the
                    // pull.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = height;
        headerContainer.setLayoutParams(params);
    }

    private void springBack() {
        // Animates from the current stretched height down to the rest height over 200 ms, applying
        // each value as a new layout height.
        ValueAnimator animator = ValueAnimator.ofInt(headerContainer.getLayoutParams().height, headerHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        springAnimator = animator;
        animator.start();
    }
}
