/*
 * ImageView whose click listener takes a no-argument callback. setOnClickListener wraps the
 * callback in a View.OnClickListener that calls click(), and null removes any listener.
 */
package com.telbevio.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that reports a tap through its own OnClickListener.click().
 */
public class MyImageView extends ImageView {

    public interface OnClickListener {
        void click();
    }

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The inherited setOnClickListener(View.OnClickListener) is still callable and replaces this
     * wrapper, since both set the same single listener.
     */
    public void setOnClickListener(final OnClickListener listener) {
        if (listener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click();
            }
        });
    }
}
