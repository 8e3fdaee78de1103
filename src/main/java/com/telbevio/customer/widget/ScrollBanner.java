package com.telbevio.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Banner view whose items ComponentCallBack.OnBannerClickListener delivers. Nothing in the app
 * shows one; only its item type is used.
 */
public class ScrollBanner extends FrameLayout {

    /**
     * One banner entry.
     */
    public static class BannerItem {
    }

    public ScrollBanner(Context context) {
        super(context);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
