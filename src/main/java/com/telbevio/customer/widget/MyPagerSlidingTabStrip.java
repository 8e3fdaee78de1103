/*
 * Keeps a row of TextView tabs in step with a ViewPager. setViewPager attaches pageListener and
 * calls notifyDataSetChanged, which builds one tab per adapter page. pageListener then stores the
 * page position and fractional offset while the pager scrolls, and restyles the tabs when a page
 * is selected. onDraw reads that shared position and offset to place the underline. onMeasure
 * gives the tabs equal weighted widths when they all fit, and their own widths when they do not.
 */
package com.telbevio.customer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab row for a ViewPager: one tab per page, titled with the adapter's page title. The tab of
 * the current page is highlighted and underlined, the underline follows the pager while it
 * scrolls, and a tap on a tab shows its page. The row scrolls sideways when the tabs are wider
 * than the view.
 */
public class MyPagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    /**
     * Sole child of the scroll view. Child i is page i's tab, and onDraw, scrollToChild and
     * updateTabStyles all index it that way.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private int currentPosition = 0;
    /**
     * How far, from 0 to 1, the pager has moved from currentPosition toward the next page. It
     * resets to 0 when a page is selected or the tabs are rebuilt.
     */
    private float currentPositionOffset = 0f;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The row scrolls on every frame of the pager's scroll, so the current tab moves with
            // it.
            scrollToChild(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // With the offset zeroed, the underline sits fully under the selected tab until the
            // next onPageScrolled call moves it.
            currentPositionOffset = 0f;
            updateTabStyles(position);
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public MyPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the container to the view's width so weighted tabs can fill it.
        // setWillNotDraw(false) keeps onDraw, which paints the underline, being called.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        indicatorPaint.setColor(COLOR_SELECTED);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter (set the adapter first) and follows the pager.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detach from the old pager first so its scrolling no longer drives this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // The pager must not be null and should already have its adapter; the tabs are built from
        // it only here.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A null adapter gives no tabs, and onDraw then draws nothing because count is 0.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only moves the pager; the restyle comes through pageListener when the
                    // page actually changes.
                    pager.setCurrentItem(position);
                }
            });
            // Tabs share the width equally when they fit; otherwise the row scrolls.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The page already shown gets no onPageSelected call, so it is styled here directly.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles(currentPosition);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Weighted tabs fill the view when they fit; tabs wider than the view keep their size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first super.onMeasure gives the strip's own width; the padding is subtracted to
        // leave the room for tabs.
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int needed = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Each tab is measured unconstrained to find its natural width. For example, tabs of
            // 100, 120 and 90 px need 310; in 360 px of room they fit and share it at 120 each,
            // but if they needed 400 px each would keep its own width and the row would scroll.
            tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            needed += tab.getMeasuredWidth();
        }
        boolean fits = needed <= available;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            int width = fits ? 0 : LayoutParams.WRAP_CONTENT;
            float weight = fits ? 1f : 0f;
            // Params are touched only on a change, because setLayoutParams requests another
            // layout.
            if (lp.width != width || lp.weight != weight) {
                lp.width = width;
                lp.weight = weight;
                tab.setLayoutParams(lp);
            }
        }
        // Measured again so the container uses the widths and weights just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setSelected(i == selected);
        }
    }

    private void scrollToChild(int position, float offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Keeps the current tab centred as far as the row allows.
        int target = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(target, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // No tabs, or a position past the last tab, leaves nothing to underline.
        if (isInEditMode() || count == 0 || currentPosition >= count) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Between two pages the underline slides from one tab to the next.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Example: with the current tab's left at 0, the next tab's left at 120 and an offset
            // of 0.25, left becomes 0.25·120 + 0.75·0 = 30.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        // The underline fills the bottom indicatorHeight pixels of the view.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private int dp(int value) {
        // Converts dp to pixels using the screen density; at density 3, dp(12) is 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
