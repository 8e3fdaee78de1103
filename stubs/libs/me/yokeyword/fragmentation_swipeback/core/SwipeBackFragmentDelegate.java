/*
 * Stand-in for me.yokeyword:fragmentation-swipeback (YoKeyword Fragmentation 1.x), which no
 * package registry serves: only the members the app's FGBaseFragmentation uses.
 */
package me.yokeyword.fragmentation_swipeback.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * Holds the SwipeBackLayout a fragment's view is put into by attachToSwipeBack, created in
 * onCreate, and its settings.
 */
public class SwipeBackFragmentDelegate {
    private final Fragment mFragment;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackFragmentDelegate(ISwipeBackFragment swipeBackFragment) {
        if (!(swipeBackFragment instanceof Fragment) || !(swipeBackFragment instanceof ISupportFragment)) {
            throw new RuntimeException("Must extends Fragment and implements ISupportFragment!");
        }
        mFragment = (Fragment) swipeBackFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        mSwipeBackLayout = new SwipeBackLayout(mFragment.requireContext());
    }

    public View attachToSwipeBack(View view) {
        mSwipeBackLayout.attachToFragment(view);
        return mSwipeBackLayout;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    /**
     * A view put into the layout gets an opaque background, so the fragment below does not show
     * through it.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == mSwipeBackLayout && mSwipeBackLayout.getChildCount() > 0) {
            View content = mSwipeBackLayout.getChildAt(0);
            if (content.getBackground() == null) {
                content.setBackgroundColor(0xFFFFFFFF);
            }
        }
    }

    /**
     * Nothing to reset: the layout keeps no drag state (see SwipeBackLayout).
     */
    public void onHiddenChanged(boolean hidden) {
    }

    public void onDestroyView() {
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        mSwipeBackLayout.setEdgeLevel(edgeLevel);
    }

    public void setEdgeLevel(int widthPixel) {
        mSwipeBackLayout.setEdgeLevel(widthPixel);
    }

    public void setParallaxOffset(@FloatRange(from = 0.0, to = 1.0) float offset) {
        mSwipeBackLayout.setParallaxOffset(offset);
    }
}
