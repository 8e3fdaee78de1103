/*
 * A two-child FrameLayout. The content is laid across the view's width and the action area just
 * past its right edge, so a scrollX from 0 to the action area's measured width moves the row from
 * closed to open. startTouch records each gesture from ACTION_DOWN. checkDragStart turns a mainly
 * horizontal move past the touch slop into a drag, after which onInterceptTouchEvent takes the
 * gesture from the children and onTouchEvent scrolls with the finger. On release, settle animates
 * to the nearer state, and only a settle that ends uncancelled updates isOpen.
 */
package com.telbevio.customer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * List row that slides open sideways. It holds two children: the row content (first, as wide as
 * the layout) and an action area (second, e.g. a delete button) placed beyond its right edge.
 * Swiping left opens the row, showing the action area; swiping right closes it. On release the
 * row snaps to the nearer state, and a change of state made by the user is reported to the
 * SlidingStateChangeListener. noAnimationOpen()/noAnimationClose() set the state at once and
 * report nothing (for rebinding recycled rows).
 */
public class SlidingItemLayout extends FrameLayout {

    public interface SlidingStateChangeListener {
        void onStateChange(SlidingItemLayout layout, boolean isOpen);
    }

    private static final long ANIMATION_DURATION = 200;

    /**
     * The system distance, in pixels, that a finger must move before the move counts as a drag.
     */
    private final int touchSlop;
    private SlidingStateChangeListener changeListener;
    /**
     * Changed only by noAnimationOpen/Close or an uncancelled settle. During a drag, scrollX can
     * lie anywhere between the two states while this keeps the last settled value.
     */
    private boolean isOpen = false;
    private boolean isDragging = false;
    private float downX;
    private float downY;
    private int downScrollX;
    /**
     * The running settle animation, or null; cancelAnimation clears it.
     */
    private ValueAnimator animator;

    public SlidingItemLayout(Context context) {
        this(context, null);
    }

    public SlidingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChangeListener(SlidingStateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void noAnimationOpen() {
        cancelAnimation();
        isOpen = true;
        // Before the first measure getMenuWidth is 0, but isOpen is already set, so the next
        // onLayout scrolls to the real width.
        scrollTo(getMenuWidth(), 0);
    }

    public void noAnimationClose() {
        cancelAnimation();
        isOpen = false;
        scrollTo(0, 0);
    }

    private int getMenuWidth() {
        // Zero when there is no second child, in which case checkDragStart never starts a drag.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
        // After each layout, the scroll is put back to match isOpen, for example after a size
        // change or a rebound row. This is skipped while a drag or a settle controls the position.
        if (!isDragging && (animator == null || !animator.isRunning())) {
            scrollTo(isOpen ? getMenuWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is never intercepted, so the children still receive taps; the start point
                // is recorded in case the move becomes a drag.
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                // Any other action is taken from the children only once a drag is under way.
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // Down reaches here when no child took it; returning true keeps the rest of the
                // gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging || checkDragStart(ev)) {
                    // Example: from closed (downScrollX 0), a finger moved 60 px left gives x =
                    // 60. From open with a 200 px menu, a finger moved 250 px right gives −50,
                    // which the clamp turns into 0.
                    int x = downScrollX - (int) (ev.getX() - downX);
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // The row opens past half the menu width. With a 200 px menu, release at 120
                    // opens it, while release at exactly 100 closes it.
                    settle(getScrollX() > getMenuWidth() / 2);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startTouch(MotionEvent ev) {
        // A new touch stops a running settle, which then neither updates isOpen nor reports.
        cancelAnimation();
        downX = ev.getX();
        downY = ev.getY();
        downScrollX = getScrollX();
        isDragging = false;
    }

    private boolean checkDragStart(MotionEvent ev) {
        if (isDragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (getMenuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            isDragging = true;
            // The list around the row must not take the gesture over.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return isDragging;
    }

    private void settle(final boolean open) {
        cancelAnimation();
        // The animation starts from the current scrollX, so a release partway only animates the
        // remaining distance.
        animator = ValueAnimator.ofInt(getScrollX(), open ? getMenuWidth() : 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too; this flag keeps a
            // cancelled settle from setting isOpen.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // A settle back to the state it started from reports nothing.
                boolean changed = isOpen != open;
                isOpen = open;
                if (changed && changeListener != null) {
                    changeListener.onStateChange(SlidingItemLayout.this, open);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the reference lets onLayout see that no animation is in progress.
            animator = null;
        }
    }
}
