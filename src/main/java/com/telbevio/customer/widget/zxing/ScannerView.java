package com.telbevio.customer.widget.zxing;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scan screen's scanner view: the zxing scanner of com.mylhyl.zxing.scanner (viewfinder,
 * camera, decoding, OnScannerCompletionListener) under the app's own name.
 */
public class ScannerView extends com.mylhyl.zxing.scanner.ScannerView {

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
