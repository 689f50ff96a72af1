/*
 * Vertical two-page container: setPage adds both pages' root views stacked one above the other,
 * and the layout scrolls its own content between them with a Scroller. onInterceptTouchEvent takes
 * a drag only when the first page is at its bottom and the finger moves up, or the second page is
 * at its top and the finger moves down. onTouchEvent then moves the content with the finger, and
 * on release it picks a target page by fling velocity or by a quarter-height distance.
 * scrollToScreen starts a 300 ms animation, and computeScroll commits the new page index when it
 * ends and notifies the listener.
 */
package com.app.choumei.hairstyle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class PageLayout extends ViewGroup {

    /**
     * Called when a page-changing animation ends, with the new page index and that page's child
     * view.
     */
    public interface OnPageChangeListener{
        void onPageChangeCompleted(int dataIndex, View pageView);
    }

    /**
     * isAtBottom and isAtTop tell the layout when a page's own content can scroll no further,
     * which is the point where a drag may become a page change.
     */
    public interface Page{
        //判断是否处于顶部
        public boolean isAtTop();
        //判断是否已经下拉到底
        public boolean isAtBottom();

        public View getRootView();
    }

    private static final String TAG = "PageLayout";

    /**
     * Serves both as the velocity unit (1000 gives pixels per second) and as the fling speed in
     * px/s that forces a page change on release.
     */
    private static final int VELOCITY = 1000;

    /**
     * Screen values are child positions and page ids are the view ids set in addPages; both are 0
     * and 1, which getCurrentScreen relies on.
     */
    private static final int SCREEN_ONE = 0;
    private static final int SCREEN_TWO = 1;

    private static final int FIRST_PAGE_ID = 0;
    private static final int SECONF_PAGE_ID = 1;

    private Context mContext;
    // 定义手指滑动距离与速度的变量属性
    private VelocityTracker mVelocityTracker;
    private float mLastMotionY;
    private int mMaximumVelocity;
    private Scroller mScroll;
    private int mScaledTouchSlop;

    private Page firstPage;
    private Page secondPage;

    //用于处理上拉的事件
    private boolean isPageTurningScrolling = false; // 是否在滚动状态
    /**
     * Set by scrollToScreen when the target differs from the current page; computeScroll reads it
     * to decide whether to commit mNextPageIndex.
     */
    private boolean isNeedChangePage = false; // 是否需要换页

    /** 当前显示的screen, 值为 SCREEN_ONE/SCREEN_TWO */
    private int mCurrentScreen = SCREEN_ONE;

    /** 当前页面的ID */
    private int mCurrentPageIndex = 0;

    /** 下一个页面的ID */
    private int mNextPageIndex = 0;

    private OnPageChangeListener mOnPageChangeListener;

    /**
     * The body is empty, so debug calls have no effect.
     */
    private void debug(String msg) {
    }

    public PageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mScroll = new Scroller(context);
        // The maximum fling velocity caps what VelocityTracker reports, and touch slop is the
        // movement in pixels a move must exceed before it counts as a drag.
        mMaximumVelocity = ViewConfiguration.get(getContext())
                .getScaledMaximumFlingVelocity();
        mScaledTouchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop();
    }

    public void setPage(Page first,Page second){
        // A null page leaves the layout without children. Touch handling calls firstPage and
        // secondPage directly, so both must be set first.
        if(first == null || second == null){
            return ;
        }


        this.firstPage = first;
        this.secondPage = second;

        addPages();

    }

    private void addPages() {
        //添加view
        final View v = firstPage.getRootView();
        View v2 = secondPage.getRootView();

        // These fixed ids let getCurrentScreen find a child by page index; they replace any id the
        // root views already had.
        v.setId(FIRST_PAGE_ID);
        v2.setId(SECONF_PAGE_ID);

        addView(v);
        addView(v2);

        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with the parent's own specs, so with an exact height every page
        // is as tall as the layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childTop;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                // Children are stacked at index times their own height. Example: with height 800,
                // page 0 spans 0..800 and page 1 spans 800..1600.
                childTop = i * childHeight;
                child.layout(0, childTop, childWidth, childTop + childHeight);
            }
        }
        if(count > 0){
            // Each layout pass snaps the scroll back to the current page (gap 0 in
            // scrollToScreen), unless an animation is still running.
            scrollToScreen(mCurrentPageIndex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        float curY = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                debug("onInterceptTouchEvent`````ACTION_MOVE");
                // A positive difference means the finger moved down since mLastMotionY, which
                // ACTION_DOWN sets here and onTouchEvent advances.
                final int moveYDiff = (int)(curY - mLastMotionY);
                boolean isPageTurning = (Math.abs(moveYDiff) > mScaledTouchSlop);

                //判断页面是否在滚动
                if(isPageTurning){
                    //判断是否向下滚动,并判断第一个page是否滚到底部
                    boolean toBottom = moveYDiff < 0 && firstPage.isAtBottom() && mCurrentScreen == SCREEN_ONE;
                    //判断是否向上滚动,并判断第二个page是否滚到顶部
                    boolean toTop = moveYDiff > 0 && secondPage.isAtTop() && mCurrentScreen == SCREEN_TWO;

                    //当用户向下滚动并且位于底部或者向上滚动并且位于顶部时,则让其滚动
                    if(toBottom || toTop){
                        // Returning true takes the gesture away from the child page, so the
                        // following events go to onTouchEvent; false lets the child keep scrolling
                        // its own content.
                        isPageTurningScrolling = true;
                    }else{
                        isPageTurningScrolling = false;
                    }
                }else{//页面不滚动：isPageTurningScrolling为false
                    isPageTurningScrolling = false;
                }

                break;
            case MotionEvent.ACTION_DOWN:
                debug("onInterceptTouchEvent`````ACTION_DOWN");
                mLastMotionY = curY;
                isPageTurningScrolling = !mScroll.isFinished();
                isPageTurningScrolling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                debug("onInterceptTouchEvent`````ACTION_UP");

                // Release the drag
                isPageTurningScrolling = false;
                break;
        }
        // Interception happens only on a move that passes the slop test at a page boundary; down,
        // up and cancel never intercept.
        return isPageTurningScrolling;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The tracker is created lazily and recycled on release when a drag took place.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        final int action = event.getAction();
        float curY = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                debug("onTouchEvent=====================ACTION_DOWN");
                if (!mScroll.isFinished()) {
                    mScroll.abortAnimation();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                debug("onTouchEvent=====================ACTION_MOVE");
                if (isPageTurningScrolling) {//处于跟用户手势同步的滚动状态


                    // A positive deltaY means the finger moved up, which scrolls the content
                    // toward the second page.
                    int deltaY = (int) (mLastMotionY - curY);
                    mLastMotionY = curY;

                    int scrolly = getScrollY();

                    if (mCurrentScreen == SCREEN_ONE) {

                        // On screen one only upward finger motion moves the layout, and on screen
                        // two only downward motion does, each only while that page sits at its
                        // edge.
                        if (firstPage != null && firstPage.isAtBottom() && deltaY > 0) {
                            scrollBy(0,Math.max(scrolly*-1, deltaY));
                        }

                    } else {
                        if (secondPage != null && secondPage.isAtTop() && deltaY < 0) {
                            scrollBy(0, deltaY);
                        }

                    }

                } else {//isPageTurningScrolling false状态时MOVE且大于最低滑动值可使滚动值为true
                    //是否超过最小滑动值
                    final int yDiff = (int) Math.abs(curY - mLastMotionY);
                    boolean yMoved = (yDiff > mScaledTouchSlop);
                    if (yMoved) {
                        isPageTurningScrolling = true;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                debug("onTouchEvent=====================ACTION_UP");
                if (isPageTurningScrolling) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    velocityTracker.computeCurrentVelocity(VELOCITY, mMaximumVelocity);
                    int initialVelocityY = (int) velocityTracker.getYVelocity();

                    // Example: releasing at -1500 px/s on screen one, with the first page at its
                    // bottom, targets the next page. At -800 px/s, the distance rule in
                    // scrollToDestination decides instead.
                    if (Math.abs(initialVelocityY) > VELOCITY) {
                        if (initialVelocityY > 0 && mCurrentScreen == SCREEN_TWO
                                    && secondPage.isAtTop()) {// 上一页
                            scrollToScreen(mCurrentPageIndex - 1);
                        } else if (initialVelocityY < 0 && mCurrentScreen == SCREEN_ONE
                                    && firstPage.isAtBottom()) {// 下一页
                            scrollToScreen(mCurrentPageIndex + 1);
                        } else {
                            scrollToScreen(mCurrentPageIndex);
                        }
                    } else {
                        scrollToDestination();
                    }

                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                }
                // The flag is cleared on every up or cancel, so the next gesture starts undragged.
                isPageTurningScrolling = false;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    // 移动到目的地
    private void scrollToDestination() {
        // 判断是移动到前一个还是后一个
        final int pageHeight = getHeight();
        // Example: height 800 gives 200. On screen one with page 0's top at 0, scrollY 250 gives
        // 250 >= 200, so the target is page 1; scrollY 150 snaps back to page 0.
        final int flipHeight = pageHeight / 4;
        final int top = getCurrentView().getTop();

        int whichPageIndex;
        if (top < getScrollY() && getScrollY() - top >= flipHeight && mCurrentScreen == SCREEN_ONE) {// 向上拉过四分之一，翻到下一页
            whichPageIndex = mCurrentPageIndex + 1;
        } else if (top > getScrollY() && top - getScrollY() >= flipHeight && mCurrentScreen == SCREEN_TWO) {// 向下拉过四分之一，返回上一页
            whichPageIndex = mCurrentPageIndex - 1;
        } else {
            whichPageIndex = mCurrentPageIndex;
        }

        scrollToScreen(whichPageIndex);
    }

    /**
     * 处理页面跳转，three number state:<br>
     * 0:pageIndex==mCurrentPageIndex|current, only scroll back to current
     * <br>
     * -1:pageIndex < mCurrentPageIndex|prev,scroll to prev screen with scroll
     * animation, the page index is switched in computeScroll() when the
     * animation finishes.<br>
     * 1:pageIndex > mCurrenPageIndex|next,scroll to next screen with animation,
     * the page index is switched in computeScroll() when the animation
     * finishes.<br>
     * */
    private void scrollToScreen(int pageIndex) {
        // only when no scroll animation is running
        if (mScroll.isFinished()) {
            // This runs only when no animation is in progress, so a call made during an animation
            // leaves that animation's target unchanged.
            final int gap = pageIndex - mCurrentPageIndex;
            mNextPageIndex = pageIndex;

            boolean changingScreens = pageIndex != mCurrentPageIndex;

            View focusedChild = getFocusedChild();
            // Focus is cleared from a child only when the page actually changes.
            if (focusedChild != null && changingScreens) {
                focusedChild.clearFocus();
            }

            int newY;
            // With pages of 800: the next page from page 0 gives getBottom 800, the current page
            // gives 0, and the previous page from page 1 (top 800) gives 800 - 800 = 0. Any other
            // gap targets 0 and leaves isNeedChangePage as it was.
            switch (gap) {
                case -1:// prev page
                    isNeedChangePage = true;
                    newY = getCurrentView().getTop() - getHeight();
                    break;
                case 0:// current page
                    isNeedChangePage = false;
                    newY = getCurrentView().getTop();
                    break;
                case 1:// next page
                    isNeedChangePage = true;
                    newY = getCurrentView().getBottom();
                    break;
                default:
                    newY = 0;
                    break;
            }

            // scroll anmimation
            int cy = getScrollY();
            int delta = newY - cy;
            // Animates from the current scroll to newY over 300 ms; for example, from 250 to 800
            // the delta is 550. invalidate makes the framework call computeScroll for each frame.
            mScroll.startScroll(0, cy, 0, delta, 300);//关键的滑动核心代码
            invalidate();
        }
    }

    public View getCurrentView() {
        // A child's position equals its page index because addPages adds page 0 and then page 1.
        return getChildAt(mCurrentPageIndex);
    }

    @Override//继承scroll只需要重写computeScroll方法即可
    public void computeScroll() {
        // computeScrollOffset returns true while animating and on the frame that reaches the end,
        // which is where the page switch is committed before the final scrollTo.
        if (mScroll.computeScrollOffset()) {
            // when scroll anmimation continue running
            if (mScroll.getCurrY() == mScroll.getFinalY()
                    && mScroll.isFinished() && isNeedChangePage) {
                // The index is committed only after the animation ends, so mCurrentPageIndex and
                // mCurrentScreen describe the old page while it runs.
                isNeedChangePage = false;
                if (mNextPageIndex > mCurrentPageIndex) {
                    // replace current data index
                    mCurrentPageIndex = mNextPageIndex;

                    // replace current screen
                    mCurrentScreen = getCurrentScreen();
                } else if (mNextPageIndex < mCurrentPageIndex) {
                    // replace current data index
                    mCurrentPageIndex = mNextPageIndex;

                    // replace current screen
                    mCurrentScreen = getCurrentScreen();
                }

                if (mOnPageChangeListener != null)
                {
                    mOnPageChangeListener.onPageChangeCompleted(
                            mCurrentPageIndex, getCurrentView());
                }
            }
            scrollTo(mScroll.getCurrX(), mScroll.getCurrY());

            // Schedules the next frame, which continues until computeScrollOffset returns false.
            postInvalidate();
        }
    }

    // get current screen index
    public int getCurrentScreen() {
        // Returns the child whose id equals the page index; if none matches, the previous screen
        // value is kept.
        for (int i = 0; i < getChildCount(); i++)
        {
            if (getChildAt(i).getId() == mCurrentPageIndex)
            {
                return i;
            }
        }
        return mCurrentScreen;
    }

    public void scrollToPrev() {
        if(mCurrentScreen == SCREEN_TWO) {
            // Screen constants are passed here as page indices, which works because both are 0 and
            // 1.
            scrollToScreen(SCREEN_ONE);
        }
    }

    public void scrollToNext() {
        if(mCurrentScreen == SCREEN_ONE) {
            scrollToScreen(SCREEN_TWO);
        }
    }

    public void scrollToCurrent(){
        scrollToScreen(mCurrentScreen);
        // Resets the drag flag and the tracker, so leftover move and up events of the current
        // gesture do not become a drag or fling.
        clearOnTouchEvents();
    }

    //清除掉MOVE、UP事件
    private void clearOnTouchEvents() {
        isPageTurningScrolling = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }


    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }
}
