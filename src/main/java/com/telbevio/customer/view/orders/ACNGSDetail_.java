/*
 * Subclass of ACNGSDetail that binds its views and lifecycle through AndroidAnnotations at
 * runtime. In onCreate it registers itself with its own notifier while that notifier is current,
 * calls the parent onCreate, puts the previous notifier back and then loads the layout. Loading
 * any content view notifies onViewChanged, which assigns the view fields, hooks the back button to
 * the parent onClick and runs afterViews to fill the screen. The nested IntentBuilder_ creates
 * intents aimed at this subclass and can start it from an Activity, a plain Context or either kind
 * of fragment.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACNGSDetail_ extends ACNGSDetail implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; one per activity instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whatever notifier is current, so this one is installed
        // first and the earlier one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Calling setContentView here is what triggers onViewChanged and hence afterViews, after
        // the parent onCreate has finished.
        setContentView(R.layout.ac_ngsdetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups resolve against this activity's content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content later rebinds the fields and fills the
        // screen again from the intent extra.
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

    public static ACNGSDetail_.IntentBuilder_ intent(Context context) {
        // Factory for launching from an Activity or other Context.
        return new ACNGSDetail_.IntentBuilder_(context);
    }

    public static ACNGSDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        // Factory for launching from a support fragment, so results return to it.
        return new ACNGSDetail_.IntentBuilder_(supportFragment);
    }

    public static ACNGSDetail_.IntentBuilder_ intent(Fragment fragment) {
        // Factory for launching from a platform fragment.
        return new ACNGSDetail_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast requires the layout to declare that id with a matching widget type.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        lv_detail = ((ListView) hasViews.internalFindViewById(R.id.lv_detail));
        ly_ngs = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_ngs));
        tv_progressdetails = ((TextView) hasViews.internalFindViewById(R.id.tv_progressdetails));
        tv_processstep = ((TextView) hasViews.internalFindViewById(R.id.tv_processstep));
        tv_updatetime = ((TextView) hasViews.internalFindViewById(R.id.tv_updatetime));
        // All eight fields are assigned before afterViews reads them.
        tv_comment = ((TextView) hasViews.internalFindViewById(R.id.tv_comment));
        {
            View view = hasViews.internalFindViewById(R.id.iv_back);
            // No listener is attached if the layout lacks iv_back.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        // Forwards to the parent's onClick, which finishes the activity for
                        // iv_back.
                        ACNGSDetail_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs once the fields above are bound, since afterViews uses them all.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Set only by the matching constructor; startForResult checks it before the others.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ACNGSDetail_ .class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // getActivity supplies the context the intent is built with.
            super(fragment.getActivity(), ACNGSDetail_ .class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACNGSDetail_ .class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the support fragment first, then the platform fragment, then an
            // Activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result; any other context starts the
                    // activity without one.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context used to build the intent.
            return new PostActivityStarter(context);
        }

    }

}
