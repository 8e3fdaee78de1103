/*
 * Subclass of the DNA prep detail screen that binds its views and starts its setup. onCreate
 * installs its own notifier and registers itself as a listener on it. It then runs the base
 * onCreate, restores the previous notifier and sets the layout. Setting the layout fires
 * onViewChanged, which looks up the three views, hooks the back icon to onClick and finally calls
 * afterViews. So afterViews always runs after the base onCreate, once the views exist. The static
 * intent methods return a builder that starts this screen from a Context, a platform Fragment or a
 * support Fragment.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * dnaprep order details
 */
public final class ACDNAPrimerDetail_
    extends ACDNAPrimerDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate. Each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is the current one, registerOnViewChangedListener in init_ adds this
        // activity to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate has finished. This call triggers
        // onViewChanged and then afterViews.
        setContentView(R.layout.ac_dnaprimerdetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the id is not in the current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after the layout is in place lets the lookups find the views. Calling any
        // setContentView overload again reruns onViewChanged, and with it afterViews.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are looked up again on every notification. Only iv_back is null-checked, and
        // only for attaching the listener.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        lv_orderother = ((ListView) hasViews.internalFindViewById(R.id.lv_orderother));
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Hands the click to the class's onClick, which finishes the activity when the
                    // id is iv_back.
                    ACDNAPrimerDetail_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, so the fields that afterViews uses are already filled in.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two fragment fields is set, according to the constructor used.
         * startForResult checks them in turn.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACDNAPrimerDetail_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context for building the intent.
            super(fragment.getActivity(), ACDNAPrimerDetail_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACDNAPrimerDetail_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Dispatch order is support fragment, then platform fragment, then the context. A context
         * that is not an Activity cannot receive a result, so it starts the activity plainly and
         * requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // For the fragment constructors, this context is the fragment's activity.
            return new PostActivityStarter(context);
        }

    }

}
