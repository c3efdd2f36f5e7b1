/*
 * Adds swipe-to-reveal menus to list items: an item that is a ViewGroup with exactly two children
 * can be slid left, up to the width of its second child. A down event picks the touched item, sets
 * maxScrollX and closes any other open item. Once horizontal motion is detected, interception or
 * onTouchEvent claims the gesture and scrolls the item by the finger's movement. On release, a
 * Scroller settles the item fully open or closed by speed or by position, and computeScroll
 * advances that animation on openedView. A listener can block sliding per position.
 */
package com.lib.core.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    /**
     * Duration in milliseconds, used only when closeMenu animates an item shut.
     */
    public static final int SCROLL_DURATION = 500;
    //邻界值
    public int touchSlop;

    /**
     * Down position of the current gesture, used to judge horizontal against vertical travel.
     */
    public int downX;
    public int downY;
    /**
     * Previous x, so each move scrolls the item by the step since the last event rather than since
     * the down.
     */
    public int lastX;
    public Scroller scroller;
    /**
     * Set once horizontal swiping is claimed; onTouchEvent then moves the item directly and
     * settles it on release.
     */
    public boolean isSwiping;

    //child view所能达到的最大侧滑距离
    public int maxScrollX;
    public VelocityTracker velocityTracker;
    //当前手指触摸的item
    public ViewGroup touchedView;
    //当前侧滑打开的item
    public ViewGroup openedView;
    public OnSlideListener slideListener;

    public SlideRecyclerView(Context context) {
        super(context);
        init();
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public void computeScroll() {
        // While the animation runs, a visible item follows it and invalidate schedules the next
        // frame; an item that has left the screen jumps straight to the end position.
        if (scroller.computeScrollOffset()) {
            if (isItemVisible(openedView)) {
                openedView.scrollTo(scroller.getCurrX(), 0);
                invalidate();
            } else {
                scroller.abortAnimation();
                openedView.scrollTo(scroller.getFinalX(), 0);
            }
        }
    }

    public void setOnSlidListener(OnSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public final void addVelocityTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public void closeMenu() {
        // Animates scrollX from its current value back to 0; openedView must be non-null, and
        // callers check this first.
        scroller.startScroll(openedView.getScrollX(), 0, -openedView.getScrollX(), 0, SCROLL_DURATION);
        invalidate();
    }

    public void resetOpenedView() {
        if (openedView != null && openedView.getScrollX() != 0) {
            // Snaps shut with no animation, unlike closeMenu.
            openedView.scrollTo(0, 0);
        }
    }

    public final void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    public final boolean isItemVisible(View view) {
        boolean isItemVisible = true;
        // Only LinearLayoutManager is checked; for any other layout manager the item counts as
        // visible.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            int position = layoutManager.getPosition(view);
            isItemVisible = position >= first && position <= last;
        }
        return isItemVisible;
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        addVelocityTracker(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                // Only ViewGroup children can hold a menu; any other child, or empty space, leaves
                // touchedView null.
                touchedView = findChildViewUnder(x, y) instanceof ViewGroup ? (ViewGroup) findChildViewUnder(x, y) : null;
                if (touchedView != null) {
                    int position = getChildLayoutPosition(touchedView);
                    if (slideListener != null && !slideListener.canSlide(position)) {
                        //对该item禁用侧滑
                        maxScrollX = -1;
                        // This early break also skips closing another open item and keeps the -1
                        // that blocks the swipe.
                        break;
                    }
                }
                // Only one item stays open: touching a different item animates the open one
                // closed.
                if (openedView != null && openedView != touchedView && openedView.getScrollX() != 0) {
                    closeMenu();
                }
                if (touchedView != null && touchedView.getChildCount() == 2) {
                    // For example, a 200 px wide second child lets the item scroll from 0 to 200.
                    maxScrollX = touchedView.getChildAt(1).getWidth();
                } else {
                    maxScrollX = -1;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Units of 1000 give pixels per second, matched against the 500 threshold.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                int dx = Math.abs(x - downX);
                int dy = Math.abs(y - downY);
                //水平方向速度或移动距离超过指定值才进行侧滑处理
                boolean isXAxisSlide = (Math.abs(xVelocity) >= 500 && xVelocity > yVelocity)
                        || (dx > dy && dx > touchSlop);
                // maxScrollX > 0 rules out disabled items and zero-width menus; requiring
                // SCROLL_STATE_IDLE stops a swipe from starting while the list scrolls.
                if (isXAxisSlide && maxScrollX > 0 && getScrollState() == SCROLL_STATE_IDLE) {
                    isSwiping = true;
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                // An up or cancel seen here was not intercepted as a swipe, so any open item snaps
                // shut.
                resetOpenedView();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        addVelocityTracker(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (isSwiping) {
                    // A finger moving left lowers x, making dx positive and raising scrollX to
                    // reveal the menu on the right.
                    int dx = lastX - x;
                    // A step that would take scrollX below 0 or past maxScrollX is dropped whole,
                    // not clipped.
                    if (touchedView.getScrollX() + dx >= 0 && touchedView.getScrollX() + dx <= maxScrollX) {
                        touchedView.scrollBy(dx, 0);
                    }
                    lastX = x;
                    return true;
                }
                // Reached when the move was not claimed in interception; the same horizontal test
                // can still start a swipe here.
                velocityTracker.computeCurrentVelocity(1000);
                int xVelocity = (int) Math.abs(velocityTracker.getXVelocity());
                int yVelocity = (int) Math.abs(velocityTracker.getYVelocity());
                int dx = Math.abs(x - downX);
                int dy = Math.abs(y - downY);
                // 水平方向速度或移动距离超过指定值才进行侧滑处理
                boolean isXAxisSlide = (Math.abs(xVelocity) >= 500 && xVelocity > yVelocity)
                        || (dx > dy && dx > touchSlop);
                if (isXAxisSlide && maxScrollX > 0 && getScrollState() == SCROLL_STATE_IDLE) {
                    int dxMove = lastX - x;
                    if (touchedView.getScrollX() + dxMove >= 0 && touchedView.getScrollX() + dxMove <= maxScrollX) {
                        touchedView.scrollBy(dxMove, 0);
                    }
                    lastX = x;
                    isSwiping = true;
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isSwiping) {
                    // A previous settle animation still running is ended at its target before
                    // openedView is reassigned to the touched item.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                        openedView.scrollTo(scroller.getFinalX(), 0);
                    }
                    isSwiping = false;
                    openedView = touchedView;
                    velocityTracker.computeCurrentVelocity(1000);
                    int currentX = openedView.getScrollX();

                    // A positive velocity means the finger moved right, so the item closes; the
                    // duration equals the distance, one millisecond per pixel.
                    if (velocityTracker.getXVelocity() >= 500) {
                        scroller.startScroll(currentX, 0, -currentX, 0, Math.abs(currentX));
                    } else if (velocityTracker.getXVelocity() <= -500) {
                        scroller.startScroll(currentX, 0, maxScrollX - currentX, 0, Math.abs(maxScrollX - currentX));
                    } else {
                        // Without a fling the nearer end wins: with maxScrollX 200 and currentX
                        // 120 (over 100), it opens the remaining 80 px in 80 ms.
                        if (currentX > maxScrollX / 2) {
                            scroller.startScroll(currentX, 0, maxScrollX - currentX, 0, Math.abs(maxScrollX - currentX));
                        } else {
                            scroller.startScroll(currentX, 0, -currentX, 0, Math.abs(currentX));
                        }
                    }

                    // Starts the computeScroll loop that drives the animation.
                    invalidate();
                } else {
                    if (openedView != null && openedView.getScrollX() != 0) {
                        closeMenu();
                    }
                }
                // The tracker is released at the end of each gesture; addVelocityTracker obtains a
                // new one on the next event.
                recycleVelocityTracker();
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface OnSlideListener {
        /**
         * 根据position判断是否允许侧滑
         */
        boolean canSlide(int position);
    }
}
