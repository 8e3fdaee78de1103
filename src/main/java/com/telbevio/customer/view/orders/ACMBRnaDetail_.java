/*
 * Subclass of ACMBRnaDetail that performs the AndroidAnnotations wiring at runtime. onCreate makes
 * this instance's notifier current, registers the activity as its listener, runs the parent
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView overload
 * notifies the listener, so onViewChanged looks up the annotated views, attaches the back-button
 * click and finally calls afterViews. IntentBuilder_ builds intents that target this subclass and
 * starts it from a Context, a support fragment or a platform fragment.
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

import com.telbevio.customer.R;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACMBRnaDetail_ extends ACMBRnaDetail implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is current are told when the content
     * view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, so it can be put back once
        // registration into this instance's notifier is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so view lookup and afterViews run
        // after the parent has set up event delivery.
        setContentView(R.layout.ac_mbrnadetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged to resolve every annotated view against this activity's content.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the fields and runs afterViews again, which also starts
        // another initial sample request.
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

    public static ACMBRnaDetail_.IntentBuilder_ intent(Context context) {
        return new ACMBRnaDetail_.IntentBuilder_(context);
    }

    public static ACMBRnaDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACMBRnaDetail_.IntentBuilder_(supportFragment);
    }

    public static ACMBRnaDetail_.IntentBuilder_ intent(Fragment fragment) {
        return new ACMBRnaDetail_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout declares that id with a matching widget type, otherwise a
        // ClassCastException is thrown here.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        tv_bacterialstrain = ((TextView) hasViews.internalFindViewById(R.id.tv_bacterialstrain));
        tv_container = ((TextView) hasViews.internalFindViewById(R.id.tv_container));
        tv_platename = ((TextView) hasViews.internalFindViewById(R.id.tv_platename));
        lv_sample = ((PullUpLoadMoreListView) hasViews.internalFindViewById(R.id.lv_sample));
        {
            View view = hasViews.internalFindViewById(R.id.iv_back);
            // The click listener is attached only when the layout actually contains iv_back.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        // Delegates to the parent's onClick, which dispatches on the view id.
                        ACMBRnaDetail_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last because afterViews reads the fields assigned just above.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these fragments is set, depending on the constructor; startForResult uses
         * it so the result returns to that fragment.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ACMBRnaDetail_ .class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity serves as the context for the intent.
            super(fragment.getActivity(), ACMBRnaDetail_ .class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACMBRnaDetail_ .class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context.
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
            // The returned starter wraps the same context that launched the activity.
            return new PostActivityStarter(context);
        }

    }

}
