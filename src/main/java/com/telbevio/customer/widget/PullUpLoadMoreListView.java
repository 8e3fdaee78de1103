package com.telbevio.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView that asks for the next page when the user scrolls to its end. While a page loads the
 * footer shows "正在加载..."; loadComplete() hides it again. setOver(true) marks the list as
 * complete: the footer shows "没有更多了" and no further load more is asked until setOver(false).
 */
public class PullUpLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void loadMore();
    }

    private LinearLayout footerView;
    private ProgressBar pb_loading;
    private TextView tv_footer;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoading = false;
    private boolean isOver = false;
    private int scrollState = SCROLL_STATE_IDLE;

    public PullUpLoadMoreListView(Context context) {
        super(context);
        init();
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        footerView = new LinearLayout(getContext());
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(padding, padding, padding, padding);
        pb_loading = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        tv_footer = new TextView(getContext());
        tv_footer.setPadding(padding, 0, 0, 0);
        tv_footer.setTextColor(0xFF999999);
        footerView.addView(pb_loading);
        footerView.addView(tv_footer);
        footerView.setVisibility(GONE);
        // The footer is not an item: a tap on it selects nothing.
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Whether a load more is running: asked for and not yet ended by loadComplete or setOver.
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Ends the running load: the footer is hidden and the end of the list may ask again.
     */
    public void loadComplete() {
        isLoading = false;
        updateFooter();
    }

    /**
     * true: every page is loaded, the footer says so and no more is asked for. false (a refresh):
     * the list starts afresh and may ask again. Either way a running load is over.
     */
    public void setOver(boolean over) {
        isOver = over;
        isLoading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (isOver) {
            pb_loading.setVisibility(GONE);
            tv_footer.setText("没有更多了");
            footerView.setVisibility(VISIBLE);
        } else if (isLoading) {
            pb_loading.setVisibility(VISIBLE);
            tv_footer.setText("正在加载...");
            footerView.setVisibility(VISIBLE);
        } else {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user counts, not a layout pass of the list.
        if (scrollState != SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        int items = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (onLoadMoreListener == null || isLoading || isOver || items <= 0) {
            return;
        }
        // The end is reached when the last item (or the footer after it) is on screen.
        if (getLastVisiblePosition() >= getHeaderViewsCount() + items - 1) {
            isLoading = true;
            updateFooter();
            onLoadMoreListener.loadMore();
        }
    }
}
