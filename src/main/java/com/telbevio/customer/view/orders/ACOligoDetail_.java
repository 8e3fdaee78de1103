/*
 * Final subclass of ACOligoDetail that binds its annotated view fields, hooks the back button to
 * onClick and offers an Intent builder for starting the screen. onCreate puts this instance's
 * OnViewChangedNotifier in place while registering and running super.onCreate, then sets the
 * ac_oligodetail layout. Every setContentView overload fires the notifier, whose onViewChanged
 * looks up the views, attaches the click listener and finally calls afterViews.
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACOligoDetail_
        extends ACOligoDetail
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for registration and super.onCreate, so this activity
        // listens on its own notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so afterViews runs only once
        // ACOligoDetail.onCreate, including its EventBus flag, has finished.
        setContentView(R.layout.ac_oligodetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T comes from the caller's target type, so a wrong type fails where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the layout changes, so setting a new content view rebinds
        // all fields and reruns afterViews.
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

    public static ACOligoDetail_.IntentBuilder_ intent(Context context) {
        return new ACOligoDetail_.IntentBuilder_(context);
    }

    public static ACOligoDetail_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ACOligoDetail_.IntentBuilder_(fragment);
    }

    public static ACOligoDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACOligoDetail_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        ly_top = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_top));
        tv_deliveryformat = ((TextView) hasViews.internalFindViewById(R.id.tv_deliveryformat));
        tv_basequantity = ((TextView) hasViews.internalFindViewById(R.id.tv_basequantity));
        tv_periods = ((TextView) hasViews.internalFindViewById(R.id.tv_periods));
        lv_primer = ((PullUpLoadMoreListView) hasViews.internalFindViewById(R.id.lv_primer));
        // A view missing from the layout leaves its field null, so the listener is attached only
        // when found; afterViews comes last because it reads these fields.
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOligoDetail_.this.onClick(view);
                }
            }
            );
        }
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ACOligoDetail_.IntentBuilder_> {

        /**
         * At most one of these is set, by the constructor used, so startForResult can send the
         * result to that fragment.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACOligoDetail_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ACOligoDetail_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACOligoDetail_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers an androidx fragment, then a platform fragment, then an Activity context; a
            // plain Context can't return a result, so it just starts the activity and requestCode
            // goes unused.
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
