/*
 * Finds the nearest ScrollLayout ancestor when attached and registers itself with it, so the panel
 * can ask whether the list can still scroll, and unregisters on detach. Its scroll listener turns
 * the first visible row's position into an estimated pixel offset and passes it to that
 * ScrollLayout, which forwards it to its own listener.
 */
package com.telbevio.customer.widget.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView for the content of a ScrollLayout: while the panel is opened it scrolls its rows
 * itself, and it reports how far it has scrolled (in px, estimated from the first visible row)
 * to the ScrollLayout's listener as onChildScroll.
 */
public class ContentListView extends ListView {
    private ScrollLayout scrollLayout;

    public ContentListView(Context context) {
        super(context);
        init();
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No report before the list sits inside a ScrollLayout or while it has no rows.
                if (scrollLayout == null || getChildCount() == 0) {
                    return;
                }
                View first = getChildAt(0);
                // The estimate assumes every row is as tall as the first visible one: with 80 px
                // rows, firstVisibleItem 3 and the first row's top at -20, it reports 3 * 80 + 20
                // = 260 plus the top padding.
                scrollLayout.onChildScroll(firstVisibleItem * first.getHeight() - first.getTop() + getPaddingTop());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ScrollLayout)) {
            parent = parent.getParent();
        }
        scrollLayout = (ScrollLayout) parent;
        if (scrollLayout != null) {
            scrollLayout.setContentListView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollLayout != null) {
            scrollLayout.setContentListView(null);
            scrollLayout = null;
        }
        super.onDetachedFromWindow();
    }
}
