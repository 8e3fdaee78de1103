/*
 * Shows the intro pages in a ViewPager over a transparent status bar, with a row of dots marking
 * the current page that is rebuilt on every page change. The pager inflates each page from the
 * layouts array on demand and removes it when the pager destroys it. A scroll-state listener opens
 * the main screen and finishes when the pager goes idle on the last page with no settling phase
 * since the last drag, rather than on simply arriving at that page.
 */
package com.telbevio.customer.view.main;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ACBase;
import com.telbevio.customer.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_welcome)
public class ACWelcome extends ACBase {
    public static final String TAG = ACWelcome.class.getSimpleName();

    @ViewById(R.id.view_pager)
    ViewPager viewPager;

    @ViewById(R.id.layoutDots)
    LinearLayout dotsLayout;

    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView[] dots;
    private int[] layouts;
    private int dotwidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //5.0之上状态栏变透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // The layout flags let content draw under the status bar, and the system bar
            // background flag is needed for setStatusBarColor to take effect.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }



    @AfterViews
    void afterViews() {
        // Converted once to pixels because TextView.setWidth takes pixels.
        dotwidth = ActivityUtil.Dp2Px(this, 20);

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.view_welcome_slide3,
                R.layout.view_welcome_slide1,
                R.layout.view_welcome_slide2};

        // adding bottom dots
        addBottomDots(0);

        // The adapter's page count reads layouts, so the array is assigned above before the
        // adapter is attached.
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);


    }

    /**
     * Rebuilds every dot rather than recolouring two, so the row always matches layouts.length;
     * currentPage must be below that length. Unselected dots are light gray at size 24 and the
     * selected one is blue at size 36.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));

            dots[i].setTextSize(24);
            dots[i].setTextColor(getResources().getColor(R.color.lightgray));
            dots[i].setGravity(4);
            dots[i].setWidth(dotwidth);
            dotsLayout.addView(dots[i]);
        }

        // Guards the index when layouts is empty.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(getResources().getColor(R.color.mainblue));
            dots[currentPage].setTextSize(36);
        }
    }

    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    //  viewpager change listener
    private boolean flag = false;
    /**
     * flag starts false, becomes false on each drag, and becomes true on settling and after every
     * idle state. Example on the last of three pages: a drag (state 1) sets flag false; if release
     * goes straight to idle (state 0), item 2 equals getCount() - 1 and the main screen opens; if
     * the pager settles first (state 2), flag is true and the idle state opens nothing.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            Log.d(TAG, "onPageScrollStateChanged: " + arg0);
            switch (arg0) {
                case ViewPager.SCROLL_STATE_IDLE://0
                    Log.d("vivi", "SCROLL_STATE_IDLE: 0  mViewPager.getCurrentItem() " + viewPager.getCurrentItem());
                    if (viewPager.getCurrentItem() == myViewPagerAdapter.getCount() - 1 && !flag) {//进入主页
                        redirectToActivity(ACWelcome.this, ACMain.class, null);
                        finish();
                    }
                    flag = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://1
                    flag = false;
                    Log.d("vivi", "SCROLL_STATE_DRAGGING: 1");
                    break;
                case ViewPager.SCROLL_STATE_SETTLING://2
                    flag = true;
                    Log.d("vivi", "SCROLL_STATE_SETTLING: 2");
                    break;
            }
        }
    };

    /**
     * View pager adapter
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated against the container without attaching, then added
            // explicitly, and the view itself is returned as the page key.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison matches because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes the page view the pager is discarding; the page is inflated again if it is
            // shown later.
            container.removeView(view);
        }
    }
}
