/*
 * Subclass of the shipment tracking screen that connects its layout to the base class's view
 * fields and setup. During onCreate it swaps in its own notifier and registers itself on it. It
 * then runs the base onCreate, which is where event-bus use is switched on, and restores the
 * earlier notifier. Setting the layout after that fires onViewChanged. onViewChanged fills the
 * title, back icon, tab strip and pager fields, forwards back-icon clicks to onClick, and calls
 * afterViews, which sends the tracking request. The static intent methods return a builder that
 * launches this screen from a Context, a platform Fragment or a support Fragment.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.MyPagerSlidingTabStrip;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class ACExpress_
    extends ACExpress
    implements HasViews, OnViewChangedListener
{

    /**
     * This is where onCreate registers the activity as a listener. Every setContentView overload
     * notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for the span of init_ and the base onCreate, so the
        // registration lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Happens after the base onCreate, so the views are bound and afterViews runs only once
        // the base setup is done.
        setContentView(R.layout.ac_express);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go straight to the activity's own view tree. An id missing from the layout
        // yields null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the layout changes. Another setContentView call would run
        // afterViews again, and with it a second tracking request.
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
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        // The tab strip and pager fields are filled here before afterViews runs. The getExpress
        // handler uses both of them later.
        pt_number = ((MyPagerSlidingTabStrip) hasViews.internalFindViewById(R.id.pt_number));
        vp_express = ((ViewPager) hasViews.internalFindViewById(R.id.vp_express));
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Back-icon clicks go to the class's onClick, which finishes on iv_back.
                    ACExpress_.this.onClick(view);
                }

            }
            );
        }
        // Called after every field is assigned, because afterViews writes the title and starts the
        // request.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Only the constructor that was used sets its fragment field. A Context-built builder
         * leaves both null.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACExpress_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity is passed up as the builder's context.
            super(fragment.getActivity(), ACExpress_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACExpress_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The support fragment wins over the platform fragment, and that wins over the context. A
         * non-Activity context falls back to a plain start with no result.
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
            // The returned starter wraps the context, which is the fragment's activity when a
            // fragment was given.
            return new PostActivityStarter(context);
        }

    }

}
