/*
 * Subclass that completes ACSplash's view binding: its onCreate makes a private notifier current
 * while ACSplash's onCreate runs, restores the previous one, and then sets the splash layout. Each
 * setContentView overload notifies that notifier, whose callback onViewChanged assigns iv_splash;
 * unlike the scan screen, no click listeners are attached and no after-views method is called.
 * IntentBuilder_ starts this class from a Context, a platform Fragment or a support Fragment.
 */
package com.telbevio.customer.view.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACSplash_ extends ACSplash implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it reaches onViewChanged only because init_ registers this activity
     * while this notifier is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the superclass onCreate, so iv_splash is assigned before the first onResume
        // posts the redirect on it.
        setContentView(R.layout.ac_splash);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ACSplash_.IntentBuilder_ intent(Context context) {
        return new ACSplash_.IntentBuilder_(context);
    }

    public static ACSplash_.IntentBuilder_ intent(Fragment fragment) {
        return new ACSplash_.IntentBuilder_(fragment);
    }

    public static ACSplash_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACSplash_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Left null if the current layout has no iv_splash view.
        iv_splash = ((ImageView) hasViews.internalFindViewById(R.id.iv_splash));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ACSplash_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACSplash_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context for the Intent, and the fragment itself is
            // kept so a result goes back to it.
            super(fragment.getActivity(), ACSplash_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACSplash_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment, which takes precedence
            // over the context; a context that is not an Activity starts the screen without a
            // request code, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
