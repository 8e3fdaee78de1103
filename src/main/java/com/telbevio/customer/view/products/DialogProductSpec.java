/*
 * Bottom sheet that shows the dialog_product_spec layout on a transparent-background dialog theme
 * and has no behaviour of its own.
 */
package com.telbevio.customer.view.products;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telbevio.customer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogProductSpec extends BottomSheetDialog {
    public DialogProductSpec(@NonNull Context context) {
        super(context, R.style.AppThemeDialog_TransparentBackground);
        setContentView(R.layout.dialog_product_spec);
    }
}
