/*
 * Subclass that completes ACScan's annotation wiring: onCreate makes its own notifier the current
 * one while ACScan's onCreate runs, restores the previous one afterwards, and then sets the
 * layout. Every setContentView overload notifies that notifier, which calls onViewChanged to look
 * up the views, attach the click listeners and then run afterViews. IntentBuilder_ builds the
 * Intent that starts this class from a Context, a platform Fragment or a support Fragment.
 */
package com.telbevio.customer.view.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.zxing.ScannerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACScan_ extends ACScan implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ attaches to whichever notifier is current at that
        // moment, so this activity's notifier is swapped in first and the previous one is put back
        // once the superclass onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the superclass onCreate, so view binding and afterViews run
        // once the base setup and the EventBus flag are in place.
        setContentView(R.layout.ac_scan);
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

    /**
     * Entry points for starting this screen; the Context or Fragment given decides how
     * startForResult launches it.
     */
    public static ACScan_.IntentBuilder_ intent(Context context) {
        return new ACScan_.IntentBuilder_(context);
    }

    public static ACScan_.IntentBuilder_ intent(Fragment fragment) {
        return new ACScan_.IntentBuilder_(fragment);
    }

    public static ACScan_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACScan_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before afterViews is called below, which depends on them.
        scanner_view = ((ScannerView) hasViews.internalFindViewById(R.id.scanner_view));
        ly_light = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_light));
        tv_light = ((TextView) hasViews.internalFindViewById(R.id.tv_light));
        iv_light = ((ImageView) hasViews.internalFindViewById(R.id.iv_light));
        // The back button has no field in ACScan, so it is looked up only to attach its listener;
        // both listeners route to ACScan.onClick, which switches on the view id.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back!=null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACScan_.this.onClick(view);
                }
            });
        }
        // The null checks skip attaching a listener when the layout has no such view.
        if (ly_light!=null) {
            ly_light.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACScan_.this.onClick(view);
                }
            });
        }
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ACScan_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACScan_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for the Intent, while the fragment
            // itself is kept so startForResult can send the result back to it.
            super(fragment.getActivity(), ACScan_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACScan_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order: support fragment, then platform fragment, then an Activity context. A
            // non-Activity context uses startActivity, so requestCode is ignored and no result
            // returns.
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
