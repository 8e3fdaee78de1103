/*
 * Subclasses ACSangerOrder to find its layout views, attach its click handlers and build launch
 * intents for it. During onCreate it swaps in its own notifier so that init_ registers this
 * activity there, then restores the previous one. Each setContentView override then fires
 * notifyViewChanged. That runs onViewChanged, which binds the view fields, wires clicks to the
 * inherited onClick and calls afterViews. IntentBuilder_ can start the activity from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.telbevio.customer.view.sangerorder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACSangerOrder_ extends ACSangerOrder
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds the listener registered in init_; the setContentView
     * overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current static one and returns the one it
        // replaced. The registration in init_ therefore lands here, and the old notifier can be
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate runs while the swap is still in effect, so any registration made during
        // it also goes to this activity's notifier.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations from landing in this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored, and this override is what
        // triggers onViewChanged. The view fields stay null until this line.
        setContentView(R.layout.ac_sangerorder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so T is whatever the assigned field expects. A view of another
        // type fails with ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets lookups see the new hierarchy. All three
        // overloads do this, so replacing the content again rebinds the fields, reattaches the
        // listeners and runs afterViews again.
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
     * The builder targets ACSangerOrder_ rather than the base class, so the started activity gets
     * the view binding.
     */
    public static ACSangerOrder_.IntentBuilder_ intent(Context context) {
        return new ACSangerOrder_.IntentBuilder_(context);
    }

    public static ACSangerOrder_.IntentBuilder_ intent(Fragment fragment) {
        return new ACSangerOrder_.IntentBuilder_(fragment);
    }

    public static ACSangerOrder_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACSangerOrder_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when a lookup returns null; only the listener attachment below
        // is guarded.
        ly_sangerorder = hasViews.internalFindViewById(R.id.ly_sangerorder);
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        tv_history = hasViews.internalFindViewById(R.id.tv_history);
        et_comment = hasViews.internalFindViewById(R.id.et_comment);
        gv_pic = hasViews.internalFindViewById(R.id.gv_pic);
        // tv_submit and tv_sample are held only in locals, long enough to attach click listeners.
        View view_tv_submit = hasViews.internalFindViewById(R.id.tv_submit);
        View view_tv_sample = hasViews.internalFindViewById(R.id.tv_sample);
        // All four clickable views forward to the same onClick, which tells them apart by view id.
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSangerOrder_.this.onClick(view);
                }
            });
        }
        if (view_tv_submit != null) {
            view_tv_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSangerOrder_.this.onClick(view);
                }
            });
        }
        if (tv_history != null) {
            tv_history.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSangerOrder_.this.onClick(view);
                }
            });
        }
        if (view_tv_sample != null) {
            view_tv_sample.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSangerOrder_.this.onClick(view);
                }
            });
        }
        // afterViews runs last, after every field is bound and every listener is set.
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ACSangerOrder_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACSangerOrder_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is read once, here, and serves as the builder's Context.
            super(fragment.getActivity(), ACSangerOrder_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACSangerOrder_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch prefers the support fragment, then the platform fragment, then an Activity
            // context, so the result reaches the caller's onActivityResult. A plain Context cannot
            // receive results, so it falls back to startActivity and requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (this.fragment_!= null) {
                    this.fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
