/*
 * Subclass of ACOrderHistory that binds its views and click handler and then starts its setup.
 * onCreate registers this instance as a listener on its own OnViewChangedNotifier, runs the
 * parent's onCreate, and then sets the layout. Each setContentView overload notifies that
 * notifier, which calls onViewChanged; onViewChanged assigns the @ViewById fields, attaches the
 * back-button click and calls afterViews. IntentBuilder_ starts this activity from a Context or
 * from either kind of Fragment.
 */
package com.telbevio.customer.view.sangerorder;

import android.app.Activity;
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

public final class ACOrderHistory_
    extends ACOrderHistory
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own so that init_ registers on it;
        // the previous one is restored afterwards, so objects set up around this call keep their
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means afterViews, and with it the history request, runs only
        // after ACOrderHistory.onCreate has finished.
        setContentView(R.layout.ac_orderhistory);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a view of another type fails with
        // ClassCastException at the caller's side.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-binds the fields and runs afterViews again, which sends another
        // history request.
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

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ly_history = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_history));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        lv_history = ((ListView) hasViews.internalFindViewById(R.id.lv_history));
        {
            View view = hasViews.internalFindViewById(R.id.iv_back);
            // A layout without iv_back simply gets no click handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ACOrderHistory_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last, after every field is assigned, because afterViews writes to tv_title, iv_back
        // and lv_history.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACOrderHistory_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACOrderHistory_.class);
        }

        /**
         * getActivity() supplies the context, and the fragment is kept so that startForResult can
         * route the result to it.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACOrderHistory_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ACOrderHistory_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result request goes first to the support fragment, then to the platform
            // fragment, then to the Activity context; a context that is not an Activity can only
            // start the activity plainly, so requestCode is dropped and no result comes back.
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
