/*
 * Stand-in for me.yokeyword:fragmentation (YoKeyword Fragmentation 1.x), which no package
 * registry serves: only the members the app's FGBaseFragmentation and ACBaseFragmentation use.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The frame a swipe-back fragment's view is put into. It keeps the settings (enabled, edge width,
 * parallax); no screen of the app attaches a view to it, so the drag gesture itself is not
 * reproduced.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum EdgeLevel {
        MAX, MIN, MED
    }

    private boolean enable = true;
    private int edgeSize;
    private float parallaxOffset = 0.33f;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void attachToFragment(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnableGesture() {
        return enable;
    }

    public void setEdgeLevel(EdgeLevel edgeLevel) {
        int width = getResources().getDisplayMetrics().widthPixels;
        switch (edgeLevel) {
            case MAX:
                edgeSize = width;
                break;
            case MED:
                edgeSize = width / 2;
                break;
            default:
                edgeSize = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
                break;
        }
    }

    public void setEdgeLevel(int widthPixel) {
        edgeSize = widthPixel;
    }

    public int getEdgeSize() {
        return edgeSize;
    }

    public void setParallaxOffset(float offset) {
        parallaxOffset = offset;
    }

    public float getParallaxOffset() {
        return parallaxOffset;
    }
}
