/*
 * A horizontal scroller that builds its single child container from an Adapter, reports the child
 * under its horizontal center while scrolling, and snaps to a multiple of a third of its width
 * when scrolling stops. A DataSetObserver rebuilds or empties the container when the adapter's
 * data changes. An internal touch listener feeds a GestureDetector that scrolls on single taps,
 * then hands events on to a listener set from outside. Scroll end is found by polling:
 * onScrollChanged stamps the time and a delayed Runnable fires onScrollEnd once no change has come
 * for over 100 ms.
 */
package com.telbevio.customer.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

public class HorizontalPickerView extends HorizontalScrollView {

    private Adapter adapter;
    private DataSetObserver observer;
    /**
     * Outside touch listener; setOnTouchListener stores it here instead of replacing the internal
     * one installed in initialize().
     */
    private OnTouchListener listener;
    /**
     * A third of the view width, used both as side padding on the container and as the snapping
     * step.
     */
    private int imageWidth;
    private GestureDetector gesture;

    public HorizontalPickerView(Context context) {
        super(context);
        initialize();
    }

    public HorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public HorizontalPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private OnScrollEndListener scrollEmdListener;
    private OnSelectedListener selectedListener;

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setScrollEndListener(OnScrollEndListener scrollEmdListener) {
        this.scrollEmdListener = scrollEmdListener;
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter triggers
     * rebuilds.
     */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }

        this.adapter = adapter;
        this.adapter.registerDataSetObserver(observer);

        updateAdapter();
    }

    private void updateAdapter() {
        // Expects the scroller's one child to be a ViewGroup; each item view is created anew with
        // no convertView, in adapter order.
        ViewGroup linear = (ViewGroup)this.getChildAt(0);
        linear.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            linear.addView(adapter.getView(i, null, linear));
        }
    }

    void initialize() {

        observer = new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();

                updateAdapter();
            }

            @Override
            public void onInvalidated() {
                super.onInvalidated();

                ViewGroup linear = (ViewGroup)getChildAt(0);
                linear.removeAllViews();
            }
        };

        gesture = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Targets the scroll position that brings the tapped point to the middle, using
                // the raw screen x: width 300, scrollX 0 and rawX 250 give 250 + 0 - 150 = 100.
                float x = e.getRawX() + getScrollX() - getWidth() / 2;
                smoothScrollTo((int) x, 0);
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        });

        super.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // The gesture detector always sees the event; when an outside listener is set, its
                // result is returned instead of the detector's.
                boolean result = gesture.onTouchEvent(e);
                if (listener != null) {
                    return listener.onTouch(v,e);
                }
                return result;
            }
        });
    }

    private long delayMillis = 100;
    private long lastScrollUpdate = -1;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // -1 marks that no scroll is in progress, so only the first change of a scroll posts the
        // polling task; later changes just refresh the time stamp.
        if (lastScrollUpdate == -1) {
            onScrollStart();
            postDelayed(scrollerTask, delayMillis);
        }
        lastScrollUpdate = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.imageWidth = getWidth() / 3;
        View child = getChildAt(0);
        // Pads the container by a third of the width on each side, extending the scroll range by
        // that much at both ends.
        child.setPadding(this.imageWidth, 0, this.imageWidth, 0);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        super.computeScroll();

        // computeScroll is called while drawing, so the selected listener may be told about the
        // same child many times during one scroll.
        this.selectItemWithX(getWidth() / 2);
    }

    private void selectItemWithX(float x) {
        ViewGroup linear = (ViewGroup)this.getChildAt(0);

        for (int i=0; i<linear.getChildCount(); i++) {
            View child = linear.getChildAt(i);
            // child.getX() is relative to the container, so subtracting scrollX puts the child's
            // span in this view's coordinates to compare with the center x.
            float startOfChild = child.getX() - getScrollX();
            float endOfChild = startOfChild + child.getWidth();

            // Only the first child whose span contains x is reported; if none does, nothing is
            // called.
            if (x >= startOfChild && x <= endOfChild) {
                if (selectedListener != null)
                    selectedListener.selected(child, i);
                break;
            }
        }
    }

    private Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Checks a fixed 100 ms since the last scroll change, equal to the default
            // delayMillis; while scrolling continues the task re-posts itself.
            if (currentTime - lastScrollUpdate > 100) {

                // Resetting to -1 lets the next scroll change start a new polling round.
                lastScrollUpdate = -1;
                onScrollEnd();
            }
            else {
                postDelayed( this, delayMillis );
            }
        }
    };

    private void onScrollEnd() {
        // Align snapping
        int scrollX = getScrollX();
        // Rounds to the nearest multiple of imageWidth: with imageWidth 100, scrollX 260 leaves 60
        // and snaps to 300 with index 3, while 230 leaves 30 and snaps to 200 with index 2. A
        // remainder of exactly half matches neither branch, so nothing snaps and no index is
        // reported.
        if (scrollX % imageWidth > imageWidth / 2) {
            smoothScrollTo(imageWidth * (scrollX / imageWidth + 1), 0);
            if (scrollEmdListener != null)
                scrollEmdListener.change(scrollX/imageWidth + 1);
        } else if (scrollX % imageWidth < imageWidth / 2) {
            smoothScrollTo(imageWidth * (scrollX / imageWidth), 0);
            if (scrollEmdListener != null)
                scrollEmdListener.change(scrollX/imageWidth);
        }
    }

    private void onScrollStart() {
    }

    public interface OnSelectedListener {
        public void selected(View view,  int index);
    }

    public interface OnScrollEndListener{
        public void change(int index);
    }
}
