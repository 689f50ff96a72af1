// Stand-in for the maker's in-house pull-to-refresh list (com.donson.refresh_list), which is not
// published: a ListView with its own header at position 0 (pulled down at the top past a threshold
// it calls onRefresh) and a load-more footer (reaching the end calls onLoad while the rows shown
// fill every page loaded so far, page × setPageCount). Styleable attrs, all boolean, default true:
// head_refresh_view_state (pull-to-refresh on), more_view_state (load-more on), use_more_view (the
// footer is added), auto_load_more (load at the end; otherwise the footer offers a tap).
package com.donson.refresh_list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.choumei.hairstyle.R;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public static interface OnRefreshListener {
        void onRefresh();
    }

    public static interface OnLoadListener {
        void onLoad();
    }

    private final boolean pullEnabled, loadEnabled, autoLoad;
    private final TextView head;
    private TextView foot;
    private final int barHeight;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private int pageCount;
    private int page = 1;
    private boolean refreshing, loading;
    private float downY = -1;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RefreshListView);
        pullEnabled = a.getBoolean(R.styleable.RefreshListView_head_refresh_view_state, true);
        loadEnabled = a.getBoolean(R.styleable.RefreshListView_more_view_state, true);
        autoLoad = a.getBoolean(R.styleable.RefreshListView_auto_load_more, true);
        boolean useMoreView = a.getBoolean(R.styleable.RefreshListView_use_more_view, true);
        a.recycle();
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        head = bar("下拉刷新");
        addHeaderView((View) head.getParent(), null, false);
        if (useMoreView) {
            foot = bar("");
            foot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    load();
                }
            });
            addFooterView((View) foot.getParent(), null, false);
        }
        setOnScrollListener(this);
    }

    /**
     * A bar inside a frame that wraps it: ListView measures a row whose height is 0 as wrap
     * content, so a hidden bar is gone from its frame instead.
     */
    private TextView bar(String text) {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER);
        v.setText(text);
        v.setVisibility(GONE);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return v;
    }

    private static void setHeight(View v, int height) {
        if (v.getLayoutParams().height == height) return;
        v.getLayoutParams().height = height;
        v.setVisibility(height == 0 ? GONE : VISIBLE);
        v.requestLayout();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setonLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    /** Ends the refreshing state; page is the number of pages now loaded. */
    public void onRefreshComplete(int page) {
        this.page = page;
        refreshing = false;
        head.setText("下拉刷新");
        setHeight(head, 0);
    }

    /** Ends the loading state; page is the number of pages now loaded. */
    public void onLoadComplete(int page) {
        this.page = page;
        loading = false;
        if (foot != null) setHeight(foot, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullEnabled && !refreshing && refreshListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (downY < 0) {
                        if (getFirstVisiblePosition() == 0) downY = ev.getY();
                    } else {
                        int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                        head.setText(pulled > barHeight ? "松开刷新" : "下拉刷新");
                        setHeight(head, pulled);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (downY >= 0 && head.getLayoutParams().height > barHeight) {
                        refreshing = true;
                        head.setText("正在刷新…");
                        setHeight(head, barHeight);
                        refreshListener.onRefresh();
                    } else {
                        setHeight(head, 0);
                    }
                    downY = -1;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void load() {
        if (loading || refreshing || loadListener == null) return;
        loading = true;
        if (foot != null) {
            foot.setText("正在加载…");
            setHeight(foot, barHeight);
        }
        loadListener.onLoad();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (!loadEnabled || loading || pageCount <= 0 || rows <= 0 || rows < page * pageCount
                || firstVisibleItem + visibleItemCount < totalItemCount) return;
        if (autoLoad) {
            load();
        } else if (foot != null && loadListener != null) {
            foot.setText("点击加载更多");
            setHeight(foot, barHeight);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
