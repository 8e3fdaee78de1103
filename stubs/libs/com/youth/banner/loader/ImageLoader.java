/*
 * Stand-in for com.youth.banner.loader.ImageLoader of youth5201314 Banner 1.4.x, which no
 * registry serves (stubs/README).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the page's ImageView. The caller decides how (the app uses
 * Glide); the Banner only creates the views and hands over each path.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
