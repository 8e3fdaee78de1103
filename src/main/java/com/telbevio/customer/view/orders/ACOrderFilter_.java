/*
 * Subclass of ACOrderFilter that binds its views and click handlers and supplies intent builders
 * for starting it. onCreate makes a private notifier the current one while init and the parent's
 * onCreate run, then restores the previous notifier and sets the layout. Every setContentView
 * override fires that notifier, which calls onViewChanged. onViewChanged looks up the annotated
 * views and the two text buttons, routes back, complete and reset clicks to the parent's onClick,
 * and then calls afterViews, so afterViews runs each time the content view is set. IntentBuilder_
 * starts the activity from a context, a platform fragment or a support fragment, and prefers the
 * fragment when one was given.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.MyGridView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACOrderFilter_
        extends ACOrderFilter
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init. It belongs to this instance, so notifications reach
     * only this activity's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The process-wide current notifier is swapped for this instance's own during init and
        // super.onCreate, so registerOnViewChangedListener attaches to onViewChangedNotifier_. The
        // previous notifier is put back afterward so later registrations elsewhere are not
        // captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate so the base activity's setup runs first. This
        // call triggers onViewChanged and, through it, afterViews.
        setContentView(R.layout.ac_orderfilter);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type shows up as a ClassCastException at the caller's cast,
        // for example in onViewChanged.
        return (T) findViewById(id);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the parent has set the content, so the
        // lookups in onViewChanged see the new hierarchy.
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
     * Each factory returns a builder whose intent targets ACOrderFilter_, so the bound subclass is
     * what gets launched.
     */
    public static ACOrderFilter_.IntentBuilder_ intent(Context context) {
        return new ACOrderFilter_.IntentBuilder_(context);
    }

    public static ACOrderFilter_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ACOrderFilter_.IntentBuilder_(fragment);
    }

    public static ACOrderFilter_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACOrderFilter_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null. The fields are assigned anyway, and only
        // the click wiring below checks for null.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        gv_serviceline = ((MyGridView) hasViews.internalFindViewById(R.id.gv_serviceline));
        gv_time = ((MyGridView) hasViews.internalFindViewById(R.id.gv_time));
        gv_status = ((MyGridView) hasViews.internalFindViewById(R.id.gv_status));
        // The reset and complete views are needed only for click wiring, so they stay locals
        // rather than fields.
        View view_tv_reset = hasViews.internalFindViewById(R.id.tv_reset);
        View view_tv_complete = hasViews.internalFindViewById(R.id.tv_complete);
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrderFilter_.this.onClick(view);
                }
            });
        }
        if (view_tv_complete != null) {
            view_tv_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrderFilter_.this.onClick(view);
                }
            });
        }
        if (view_tv_reset != null) {
            view_tv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACOrderFilter_.this.onClick(view);
                }
            });
        }
        // Called last so afterViews sees every bound field. It runs again whenever the content
        // view is replaced.
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ACOrderFilter_.IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ACOrderFilter_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity serves as the context. The fragment itself is kept so
            // startForResult can start from it and the result goes back to that fragment.
            super(fragment.getActivity(), ACOrderFilter_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ACOrderFilter_.class);
            fragment_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * A context that is not an Activity can only start without a result, so requestCode is not
         * used in that branch.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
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
