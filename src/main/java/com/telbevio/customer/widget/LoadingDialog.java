/*
 * Shows a dialog in a transparent-background style with an image that runs the anim_loading
 * animation while the dialog is visible.
 */
package com.telbevio.customer.widget;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.telbevio.customer.R;
import com.telbevio.customer.view.base.BaseDialog;

public class LoadingDialog extends BaseDialog {
    private ImageView loadingDialog_loadingImg;
    private Animation roteAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.AppThemeDialog_TransparentBackground);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_loading);
        loadingDialog_loadingImg = findViewById(R.id.loadingDialog_loadingImg);
        // Loaded once and reused on every show; the linear interpolator keeps the rate constant
        // instead of easing in and out.
        roteAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading);
        roteAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        super.show();
        // The animation starts after super.show() and is cleared after super.dismiss(), so each
        // showing starts it again.
        loadingDialog_loadingImg.startAnimation(roteAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        loadingDialog_loadingImg.clearAnimation();
    }
}
