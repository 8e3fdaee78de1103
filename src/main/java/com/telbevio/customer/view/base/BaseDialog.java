/*
 * Dialog that uses AppThemeDialog unless another theme is given. In onCreate it caches its Window
 * and that window's current LayoutParams and lets a touch outside close it. Until onCreate has
 * run, getDialogWindow and getLayoutParams return null, and setDialogParams would throw.
 */
package com.telbevio.customer.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.telbevio.customer.R;

public class BaseDialog extends AppCompatDialog {

    private Window dialogWindow;
    private WindowManager.LayoutParams layoutParams;

    public BaseDialog(Context context) {
        super(context, R.style.AppThemeDialog);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private void init() {
        dialogWindow = getWindow();
        layoutParams = dialogWindow.getAttributes();
        setCanceledOnTouchOutside(true);
    }

    public Window getDialogWindow() {
        return dialogWindow;
    }

    /**
     * Callers can change the object from getLayoutParams and pass it back here to apply the new
     * size, position or flags to the window.
     */
    public void setDialogParams(WindowManager.LayoutParams attributes) {
        getDialogWindow().setAttributes(attributes);
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }




}
