/*
 * Holds callback interfaces; its only one reports banner items after loading, or a failed load.
 */
package com.telbevio.customer.widget;

import java.util.List;

public interface ComponentCallBack {
    interface OnBannerClickListener {
        void onBannerInfoSuccess(List<ScrollBanner.BannerItem> bannerItems);

        void onBannerInfoFailed();
    }
}
