/*
 * Gives fragments an opt-in EventBus subscription tied to onCreate and onDestroy, one reusable
 * progress dialog, and shortcuts that start an activity with optional extras. The needEventBus
 * flag is read both when registering and when unregistering. It must stay unchanged between the
 * two calls so that a registration made in onCreate is undone in onDestroy.
 */
package com.telbevio.commonlibrary.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telbevio.commonlibrary.event.EventType;

/**
 * Fragment twin of ACBase: optional EventBus registration, a progress dialog and starting
 * activities.
 */
public class FGBase extends Fragment {

    /**
     * Created by the first showProgress call while the host activity is alive, then reused for
     * later messages, so it stays bound to that activity.
     */
    private ProgressDialog dialog;

    /**
     * False means the fragment never subscribes and onDestroy has nothing to undo.
     */
    private boolean needEventBus = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needEventBus) {
            EventType.registerEventBus(this);
        }
    }

    /**
     * Must be called before super.onCreate to take effect.
     */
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

    public void redirectToActivity(Fragment fragment, Class<?> class1, Bundle bundle) {
        // The intent is built from the given fragment's activity and started through that
        // fragment, not through this one.
        Intent nextIntent = new Intent(fragment.getActivity(), class1);
        if (bundle != null) {
            nextIntent.putExtras(bundle);
        }
        fragment.startActivity(nextIntent);
    }

    public void showProgress(Fragment fragment, String msg) {
        Activity activity = getActivity();
        // The dialog is created and shown only while the host activity exists and is not
        // finishing; otherwise the call does nothing.
        if (activity != null && !activity.isFinishing()) {
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
            }
        }
        if (dialog == null || activity == null || activity.isFinishing()) {
            return;
        }
        dialog.setMessage(msg);
        // A touch outside the dialog does not dismiss it; closeProgress does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void closeProgress() {
        // Does nothing when no dialog was ever made or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate, which registers only when the flag is set.
        if (needEventBus) {
            EventType.unRegisterEventBus(this);
        }
    }
}
