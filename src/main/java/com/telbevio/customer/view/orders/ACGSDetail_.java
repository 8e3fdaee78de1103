/*
 * Extends the ACGSDetail activity so that its view fields and back-button click are bound from
 * layout ac_gsdetail, and provides IntentBuilder_ for starting it. In onCreate it makes its own
 * OnViewChangedNotifier the current one, registers itself, runs the parent onCreate, restores the
 * previous notifier, and only then sets the content view. Each setContentView overload notifies
 * that notifier, which calls onViewChanged. That method looks up tv_title, iv_back and lv_seq by
 * id, attaches the click listener and then calls afterViews. The static intent methods build the
 * launch Intent from a Context or from either fragment type.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACGSDetail_
    extends ACGSDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance. It reaches onViewChanged only because init_
     * registers this activity while this notifier is the current one during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back after super.onCreate. Listeners
        // registered in the meantime, here this activity, attach to this instance's notifier
        // instead of another one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, so view binding and afterViews happen here, once
        // the parent onCreate has finished.
        setContentView(R.layout.ac_gsdetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This cast is unchecked, and T comes from the caller's target type. A view of a different
        // class therefore fails with ClassCastException only where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every layout change rebinds the view fields and runs afterViews again,
        // so a second setContentView call repeats that whole setup.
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

    public static ACGSDetail_.IntentBuilder_ intent(Context context) {
        return new ACGSDetail_.IntentBuilder_(context);
    }

    public static ACGSDetail_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ACGSDetail_.IntentBuilder_(fragment);
    }

    public static ACGSDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ACGSDetail_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        lv_seq = hasViews.internalFindViewById(R.id.lv_seq);
        // The listener is attached only when the layout contains an iv_back view, and each click
        // is forwarded to the parent's onClick.
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACGSDetail_.this.onClick(view);
                }

            });
        }
        // Called last so that afterViews sees every field assigned above.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACGSDetail_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ACGSDetail_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity serves as the Intent's context, while the fragment itself is
            // kept so startForResult can deliver the result back to it.
            super(fragment.getActivity(), ACGSDetail_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ACGSDetail_.class);
            fragment_ = fragment;
        }

        /**
         * Launchers are tried in order: support fragment, platform
         * fragment, then an Activity context. Any other context starts the activity without a
         * result, so requestCode is ignored.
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
            return new PostActivityStarter(context);
        }

    }

}
