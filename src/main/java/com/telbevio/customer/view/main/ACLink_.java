/*
 * Subclass of ACLink that wires up the annotated views and provides launch helpers. onCreate
 * registers it as the view-changed listener, and each setContentView override then notifies it.
 * onViewChanged looks up the three views, attaches the back-button handler and finally calls
 * afterViews. IntentBuilder_ builds intents aimed at ACLink_ itself and starts them from a support
 * fragment, a platform fragment, an activity or a plain context, tried in that order.
 */
package com.telbevio.customer.view.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACLink_
        extends ACLink
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and super.onCreate so the listener registration
        // lands on this activity's notifier. The previous one is then restored, and setContentView
        // comes last so the views exist before onViewChanged runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.ac_link);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the target type is decided by the caller. An ID whose view has
        // a different class fails only when onViewChanged assigns the result.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static ACLink_.IntentBuilder_ intent(Context context) {
        return new ACLink_.IntentBuilder_(context);
    }

    public static ACLink_.IntentBuilder_ intent(Fragment fragment) {
        return new ACLink_.IntentBuilder_(fragment);
    }

    public static ACLink_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACLink_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout has no view with that ID; only iv_back is checked
        // before use.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        webview = ((WebView) hasViews.internalFindViewById(R.id.webview));
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Delegates to ACLink.onClick, which re-checks the ID before finishing.
                    ACLink_.this.onClick(view);
                }

            }
            );
        }
        // Runs after all three fields are assigned, so afterViews in ACLink can use them.
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ACLink_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACLink_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context. The fragment itself is kept so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), ACLink_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACLink_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over a platform fragment, which wins over an Activity
            // context.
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
                        // With a non-Activity context the request code is dropped and a plain
                        // start is used, so no result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
