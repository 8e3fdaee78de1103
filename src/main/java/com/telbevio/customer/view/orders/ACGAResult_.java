/*
 * Binds the views of ACGAResult and provides its launch builder. During onCreate the activity
 * registers with a notifier of its own, swapped in only for the superclass call. The
 * setContentView that follows triggers onViewChanged, which assigns tv_title, iv_back and
 * lv_result, hooks the back button to onClick and then calls afterViews. IntentBuilder_ launches
 * the activity and routes any result to whichever fragment or activity built it.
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

public final class ACGAResult_
    extends ACGAResult
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap scopes the registration in init_ to this activity's notifier; putting the
        // previous one back keeps any enclosing setup intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, is what starts view binding, so
        // afterViews never runs before the superclass has finished.
        setContentView(R.layout.ac_garesult);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null for every id until content has been set.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so replacing the content rebinds the fields and runs
        // afterViews once more.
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

    public static ACGAResult_.IntentBuilder_ intent(Context context) {
        return new ACGAResult_.IntentBuilder_(context);
    }

    public static ACGAResult_.IntentBuilder_ intent(Fragment fragment) {
        return new ACGAResult_.IntentBuilder_(fragment);
    }

    public static ACGAResult_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ACGAResult_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        // lv_result must exist in the layout, because afterViews configures it without a null
        // check.
        lv_result = ((PullUpLoadMoreListView) hasViews.internalFindViewById(R.id.lv_result));
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACGAResult_.this.onClick(view);

                }
            });
        }
        // Called last, once tv_title, iv_back and lv_result are assigned.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACGAResult_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACGAResult_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context used to build the intent.
            super(fragment.getActivity(), ACGAResult_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACGAResult_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment receives the result itself, as does a platform fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is no caller to return a result to, so the
                        // request code is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
