/*
 * ScrollView that passes every scroll change from onScrollChanged to one optional ScrollListener.
 * The platform handles the change first, then the listener receives the same new and old
 * positions. setScrollListener replaces any earlier listener, and null stops the reports.
 */
package com.telbevio.customer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ScrollView that reports every change of its scroll position to a ScrollListener.
 */
public class ScrollView extends android.widget.ScrollView {

    public interface ScrollListener {
        /**
         * left/top: the new scroll position; oldLeft/oldTop: the previous one.
         */
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    private ScrollListener scrollListener;

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Called after super, so by then getScrollX and getScrollY already give the new
            // position.
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
