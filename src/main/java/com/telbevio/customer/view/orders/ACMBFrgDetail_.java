/*
 * Subclass that binds ACMBFrgDetail's views and starts it by intent. onCreate makes its own
 * OnViewChangedNotifier current while init_ registers this activity and the parent's onCreate
 * runs, then restores the previous notifier and sets the layout. Each setContentView overload
 * fires the notifier, which calls onViewChanged. That method looks up every view field, routes
 * back-button clicks to onClick and then runs afterViews. IntentBuilder_ launches the activity
 * from a Context, a framework Fragment or a support Fragment.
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

public final class ACMBFrgDetail_
    extends ACMBFrgDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. Only listeners registered while it was current, here this
     * activity itself, receive its view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, which is put back after the parent's
        // onCreate so registrations made elsewhere go to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has run, so view binding and
        // afterViews see the state that onCreate set up.
        setContentView(R.layout.ac_mbfrgdetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it goes straight to Activity.findViewById.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so the views exist when onViewChanged
        // looks them up. Calling setContentView again rebinds the fields and runs afterViews
        // again.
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

    public static ACMBFrgDetail_.IntentBuilder_ intent(Context context) {
        return new ACMBFrgDetail_.IntentBuilder_(context);
    }

    public static ACMBFrgDetail_.IntentBuilder_ intent(Fragment fragment) {
        return new ACMBFrgDetail_.IntentBuilder_(fragment);
    }

    public static ACMBFrgDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ACMBFrgDetail_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        tv_dyeset = ((TextView) hasViews.internalFindViewById(R.id.tv_dyeset));
        tv_fluorescencelabeling = ((TextView) hasViews.internalFindViewById(R.id.tv_fluorescencelabeling));
        tv_mixing = ((TextView) hasViews.internalFindViewById(R.id.tv_mixing));
        tv_platename = ((TextView) hasViews.internalFindViewById(R.id.tv_platename));
        lv_sample = ((PullUpLoadMoreListView) hasViews.internalFindViewById(R.id.lv_sample));
        // A layout without iv_back simply gets no click listener.
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACMBFrgDetail_.this.onClick(view);
                }

            }
            );
        }
        // Runs only after every view field is assigned, so afterViews can use them.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACMBFrgDetail_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used; both null means a plain
         * Context launch.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACMBFrgDetail_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACMBFrgDetail_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACMBFrgDetail_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever path launched the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
