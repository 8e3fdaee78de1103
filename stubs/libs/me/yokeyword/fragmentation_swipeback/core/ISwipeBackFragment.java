/*
 * Stand-in for me.yokeyword:fragmentation-swipeback (YoKeyword Fragmentation 1.x), which no
 * package registry serves: only the members the app's FGBaseFragmentation uses.
 */
package me.yokeyword.fragmentation_swipeback.core;

import android.view.View;

import androidx.annotation.FloatRange;

import me.yokeyword.fragmentation.SwipeBackLayout;

public interface ISwipeBackFragment {

    View attachToSwipeBack(View view);

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel);

    void setEdgeLevel(int widthPixel);

    /**
     * How far (0..1) the fragment below moves along while this one is dragged away.
     */
    void setParallaxOffset(@FloatRange(from = 0.0, to = 1.0) float offset);
}
