/*
 * Binds ACOrders to its layout and provides an intent builder for starting it. onCreate installs
 * its own OnViewChangedNotifier, registers the activity through init_, runs the base onCreate,
 * restores the previous notifier and then sets the layout. Every setContentView variant fires
 * notifyViewChanged, which calls onViewChanged to look up the views, wire clicks to
 * ACOrders.onClick and finally run afterViews. IntentBuilder_ starts the screen from a context or
 * from either kind of fragment.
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

public final class ACOrders_
        extends ACOrders
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_, because it is the current notifier while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // only around init_ and the base onCreate, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so onViewChanged and afterViews run only once
        // the base has finished creating.
        setContentView(R.layout.ac_orders);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies listeners only after the content is in place, so view lookups
        // find the new views.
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's target type must match the view behind the id.
        return (T) findViewById(id);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id; an id absent from the layout leaves the field null.
        rl_menu = hasViews.internalFindViewById(R.id.rl_menu);
        iv_filter = hasViews.internalFindViewById(R.id.iv_filter);
        pt_status = hasViews.internalFindViewById(R.id.pt_status);
        vp_orderlist = hasViews.internalFindViewById(R.id.vp_orderlist);
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        iv_search = hasViews.internalFindViewById(R.id.iv_search);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        iv_message = hasViews.internalFindViewById(R.id.iv_message);
        gv_serviceline = hasViews.internalFindViewById(R.id.gv_serviceline);
        gv_time = hasViews.internalFindViewById(R.id.gv_time);
        gv_status = hasViews.internalFindViewById(R.id.gv_status);
        View view_tv_complete = hasViews.internalFindViewById(R.id.tv_complete);
        View view_tv_reset = hasViews.internalFindViewById(R.id.tv_reset);
        // Click listeners are attached only to views that were found, and each forwards to the
        // shared onClick switch.
        if (iv_filter != null) {
            iv_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrders_.this.onClick(view);
                }
            });
        }
        if (iv_search != null) {
            iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrders_.this.onClick(view);
                }
            });
        }
        if (iv_message != null) {
            iv_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrders_.this.onClick(view);
                }
            });
        }
        if (view_tv_complete != null) {
            view_tv_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrders_.this.onClick(view);
                }
            });
        }
        if (view_tv_reset != null) {
            view_tv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrders_.this.onClick(view);
                }
            });
        }
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrders_.this.onClick(view);
                }
            });
        }
        // afterViews runs last, so every field above is already bound when it uses them.
        afterViews();
    }

    /**
     * Builds an intent that opens this screen from a context or fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACOrders_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACOrders_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACOrders_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, then an Activity context,
            // so the result returns to the requester; a plain context cannot receive a result and
            // only starts the activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
