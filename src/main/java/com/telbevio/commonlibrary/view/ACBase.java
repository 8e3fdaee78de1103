/*
 * Base activity that, on create, hands itself to ActivityManager.addActivity, optionally calls
 * EventType.registerEventBus, and applies a UI language kept in AppUtils. On first run it chooses
 * that language from the device locale and saves it. It also offers a lazily built progress
 * dialog, a main-thread Handler, and MobclickAgent analytics calls in onResume and onPause.
 * onDestroy undoes this setup: it dismisses the dialog, unregisters the event bus if enabled, and
 * drops pending Handler work.
 */
package com.telbevio.commonlibrary.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import com.telbevio.commonlibrary.event.EventType;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.commonlibrary.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.Locale;

public class ACBase extends FragmentActivity {

    private ProgressDialog dialog;

    private String language;

    /**
     * Read in both onCreate and onDestroy, so a subclass must call setNeedEventBus(true) before
     * super.onCreate for registration to happen. Changing it afterwards makes the unregister in
     * onDestroy no longer match.
     */
    private boolean needEventBus = false;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        if (needEventBus) {
            EventType.registerEventBus(this);
        }
        language = AppUtils.getLanguage(this);
        // An empty stored language means first run or cleared prefs. For example, device language
        // "zh" gives "zh-CN" and site "CLIMSCNCustomer", while "en" in country "US" gives "en-US"
        // and site "CLIMSUSCustomer".
        if ("".equals(language)) {
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                this.language = Locale.getDefault().getLanguage() + "-CN";
                AppUtils.saveSitename(this, "CLIMSCNCustomer");
            } else {
                this.language = Locale.getDefault().getLanguage() + "-" + getResources().getConfiguration().locale.getCountry();
                AppUtils.saveSitename(this, "CLIMSUSCustomer");
            }
            switchLanguage(this.language);
            AppUtils.saveLanguage(this, this.language);
        } else {
            switchLanguage(this.language);
        }
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    public void redirectToActivity(Context context, Class<?> class1, Bundle bundle) {
        Intent nextIntent = new Intent(context, class1);
        if (bundle != null) {
            nextIntent.putExtras(bundle);
        }
        startActivity(nextIntent);
    }

    public void showProgress(Activity activity, String msg) {
        // A dialog is only created while the activity is not finishing; if none exists yet, the
        // method returns without showing anything.
        if (!isFinishing()) {
            if (dialog == null) {
                dialog = new ProgressDialog(this);
            }
        }
        if (dialog == null) {
            return;
        }
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void closeProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Maps only the exact values "en", "zh-CN", "fr", "ja" and "de" to a locale. Any other value,
     * such as "en-US" built in onCreate, leaves config.locale as it was before
     * updateConfiguration.
     */
    protected void switchLanguage(String language) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (language.equals("en")) {
            config.locale = Locale.ENGLISH;
        } else if (language.equals("zh-CN")) {
            config.locale = Locale.CHINESE;
        } else if (language.equals("fr")) {
            config.locale = Locale.FRENCH;
        } else if (language.equals("ja")) {
            config.locale = Locale.JAPANESE;
        }  else if (language.equals("de")) {
            config.locale = Locale.GERMAN;
        }
        resources.updateConfiguration(config, dm);
    }

    // Reads the internal status_bar_height dimension via reflection; falls back to 38px.
    protected int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int resId = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resId = Integer.parseInt(field.get(obj).toString());
            // getDimensionPixelSize converts the dimension to whole pixels for the current display
            // density.
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            statusBarHeight = 38;
        }
        return statusBarHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving its activity.
        closeProgress();
        super.onDestroy();
        if (needEventBus) {
            EventType.unRegisterEventBus(this);
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so nothing posted through
            // getHandler runs after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public Handler getHandler() {
        if (handler == null) {
            // Created on first call and bound to the main looper, so posted work runs on the UI
            // thread whatever thread calls this.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
