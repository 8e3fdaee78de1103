/*
 * Stand-in for com.youth.banner.listener.OnBannerListener of youth5201314 Banner 1.4.x, which
 * no registry serves (stubs/README).
 */
package com.youth.banner.listener;

/**
 * Told which page of a Banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
