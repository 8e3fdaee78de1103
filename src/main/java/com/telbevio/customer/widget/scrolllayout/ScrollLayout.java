/*
 * Moves its content by scrolling itself: the content's top sits at -getScrollY(), so scrollTo(0,
 * -offset) puts it offset px below this layout's top. Touch handling decides when a vertical drag
 * belongs to the panel, clamps the content between the opened and lowest offsets during the drag,
 * and on release animates to the nearest resting place. setToOpen and setToExit take the same
 * animated path, or wait for the first layout when the view has no height yet. Every scroll passes
 * through onScrollChanged, which reports progress, and every completed move passes through finish,
 * which stores and reports the status.
 */
package com.telbevio.customer.widget.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Panel that the user drags up and down over the screen. Its content (the child views) moves
 * between three resting places, measured as the distance of the content's top from the top of
 * this layout:
 * <ul>
 * <li>OPENED: minOffset,</li>
 * <li>CLOSED: maxOffset,</li>
 * <li>EXIT: only exitOffset of the content stays visible at the bottom (if exit is supported).</li>
 * </ul>
 * On release the content snaps to the nearest resting place. Every move reports the progress
 * (0 when opened, 1 when closed, above 1 towards exit); every arrival reports its Status. The
 * layout's own background stays in place behind the content. Touches above the content go
 * through to the views underneath. A ContentListView inside keeps scrolling itself while the
 * panel is opened.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private static final long ANIMATION_DURATION = 300;

    private final int touchSlop;
    /**
     * Treated as the opened end by the drag clamp and by the progress formula, so minOffset is
     * expected to be the smaller offset.
     */
    private int minOffset = 0;
    private int maxOffset = 0;
    private int exitOffset = 0;
    private boolean isSupportExit = false;
    private boolean isAllowHorizontalScroll = true;
    private boolean isEnable = true;
    private OnScrollChangedListener onScrollChangedListener;

    private Status currentStatus = Status.CLOSED;
    /**
     * Starts true so the first layout places the content at currentStatus, CLOSED by default,
     * without animation and reports it once.
     */
    private boolean pendingMove = true;
    private ValueAnimator animator;
    private ContentListView contentListView;

    private boolean isDragging = false;
    private boolean isHorizontal = false;
    private float downX;
    private float downY;
    private int downTop;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    /**
     * true: mostly sideways gestures are left to the content; false: they are swallowed.
     */
    public void setAllowHorizontalScroll(boolean isAllowHorizontalScroll) {
        this.isAllowHorizontalScroll = isAllowHorizontalScroll;
    }

    /**
     * false: the panel cannot be dragged (setToOpen/setToExit still move it).
     */
    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setToOpen() {
        moveTo(Status.OPENED);
    }

    public void setToExit() {
        moveTo(Status.EXIT);
    }

    void setContentListView(ContentListView contentListView) {
        this.contentListView = contentListView;
    }

    void onChildScroll(int top) {
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onChildScroll(top);
        }
    }

    /**
     * EXIT leaves exitOffset px of content visible but never goes above the opened place: height
     * 1000 and exitOffset 120 give 880, but with minOffset 900 it gives 900.
     */
    private int offsetOf(Status status) {
        switch (status) {
            case OPENED:
                return minOffset;
            case EXIT:
                return Math.max(minOffset, getHeight() - exitOffset);
            default:
                return maxOffset;
        }
    }

    private int contentTop() {
        return -getScrollY();
    }

    /**
     * Goes to a resting place; animated once the layout has a size, else on its first layout.
     */
    private void moveTo(Status status) {
        // Cancelling first keeps a running snap from finishing with its old status after the new
        // one is set.
        cancelAnimation();
        currentStatus = status;
        // Without a height the EXIT offset cannot be worked out, so onLayout makes the move later,
        // as a jump.
        if (getHeight() == 0) {
            pendingMove = true;
            return;
        }
        pendingMove = false;
        animateTo(status);
    }

    private void animateTo(final Status status) {
        int target = offsetOf(status);
        // Already there: arrival is reported at once, so listeners still get onScrollFinished.
        if (contentTop() == target) {
            finish(status);
            return;
        }
        animator = ValueAnimator.ofInt(contentTop(), target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, -(Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled ValueAnimator still calls onAnimationEnd; this flag keeps it from
            // reporting a place it never reached.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    finish(status);
                }
            }
        });
        animator.start();
    }

    private void finish(Status status) {
        currentStatus = status;
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollFinished(status);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // While a drag or an animation owns the content, a relayout must not jump it to its
        // resting place.
        if (getHeight() == 0 || isDragging || (animator != null && animator.isRunning())) {
            return;
        }
        if (pendingMove) {
            pendingMove = false;
            scrollTo(0, -offsetOf(currentStatus));
            finish(currentStatus);
        } else if (changed) {
            scrollTo(0, -offsetOf(currentStatus));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Skipped when minOffset equals maxOffset, which would divide by zero. Example: min 100,
        // max 600 and top 350 give 0.5; an EXIT top of 880 gives 1.56.
        if (onScrollChangedListener != null && maxOffset != minOffset) {
            float progress = (float) (contentTop() - minOffset) / (maxOffset - minOffset);
            onScrollChangedListener.onScrollProgressChanged(progress);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that starts above the content is not the panel's.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < contentTop()) {
            // Returning false on DOWN gives the whole gesture up, so it reaches the views behind
            // this layout.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, so children still get taps; the start point is kept
                // for the slop check on later MOVEs.
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev) && isDragging) {
                    // With exit support the content can go down to the EXIT offset, else only to
                    // maxOffset, and never above minOffset. Example without exit support: downTop
                    // 100, finger 250 px lower, maxOffset 300: 350 is clamped to 300.
                    int lowest = isSupportExit ? offsetOf(Status.EXIT) : maxOffset;
                    int top = downTop + (int) (ev.getY() - downY);
                    top = Math.max(minOffset, Math.min(lowest, top));
                    scrollTo(0, -top);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // The status is set before the snap, so getCurrentStatus shows the destination
                    // while it runs.
                    currentStatus = nearestStatus();
                    animateTo(currentStatus);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downTop = contentTop();
        isDragging = false;
        isHorizontal = false;
    }

    private boolean checkDragStart(MotionEvent ev) {
        if (isDragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Once judged sideways, a gesture stays so until the next DOWN, even if it later turns
        // vertical.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            isHorizontal = true;
        }
        if (isHorizontal) {
            // A sideways gesture is left to the content, or swallowed.
            return !isAllowHorizontalScroll;
        }
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        // While opened, the list scrolls itself as long as it can go the finger's way.
        if (contentTop() <= minOffset && contentListView != null
                && contentListView.canScrollVertically(dy < 0 ? 1 : -1)) {
            return false;
        }
        // Opened and dragged upward, the content has nowhere to go, so the children keep the
        // gesture.
        if (contentTop() <= minOffset && dy < 0) {
            return false;
        }
        cancelAnimation();
        isDragging = true;
        // Re-anchoring at the point where slop is passed keeps the content from jumping by the
        // slop distance.
        downY = ev.getY();
        downTop = contentTop();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * Only a strictly smaller distance wins, so ties go to OPENED over CLOSED and to the earlier
     * pick over EXIT. Example: min 100, max 600, top 340: 240 against 260, so OPENED.
     */
    private Status nearestStatus() {
        int top = contentTop();
        Status nearest = Status.OPENED;
        int distance = Math.abs(top - minOffset);
        if (Math.abs(top - maxOffset) < distance) {
            nearest = Status.CLOSED;
            distance = Math.abs(top - maxOffset);
        }
        if (isSupportExit && Math.abs(top - offsetOf(Status.EXIT)) < distance) {
            nearest = Status.EXIT;
        }
        return nearest;
    }
}
