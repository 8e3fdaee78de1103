/*
 * Generated AndroidAnnotations subclass that does the wiring for ACAboutApp. onCreate installs its
 * own view-change notifier and registers itself through init_. It runs the parent onCreate,
 * restores the previous notifier, then sets the layout. Each setContentView override fires the
 * notifier, and onViewChanged then binds the fields, attaches the back click and calls afterViews.
 * IntentBuilder_ starts the activity from a Context, a framework Fragment or a support Fragment.
 */
package com.telbevio.customer.view.contacts;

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

public final class ACAboutApp_
    extends ACAboutApp
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap scopes registration: init_ registers with this activity's notifier, and the
        // previous one is restored so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers notifyViewChanged, then onViewChanged, then afterViews,
        // so afterViews runs after the parent onCreate.
        setContentView(R.layout.ac_link);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies, so views are rebound whichever form sets the
     * content.
     */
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

    public static ACAboutApp_.IntentBuilder_ intent(Context context) {
        return new ACAboutApp_.IntentBuilder_(context);
    }

    public static ACAboutApp_.IntentBuilder_ intent(Fragment fragment) {
        return new ACAboutApp_.IntentBuilder_(fragment);
    }

    public static ACAboutApp_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACAboutApp_.IntentBuilder_(supportFragment);
    }

    /**
     * Fields are looked up in the new content; an id absent from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        webview = hasViews.internalFindViewById(R.id.webview);
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        // The click listener is attached only when the layout has a back view.
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACAboutApp_.this.onClick(view);
                }



            }
            );
        }
        // Runs last, so afterViews sees the fields bound just above.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACAboutApp_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these, so startForResult can tell where the builder
         * was created.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACAboutApp_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACAboutApp_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACAboutApp_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the support fragment first, then the framework fragment, then an Activity
         * context. A plain Context has no way to return a result, so it just starts the activity
         * and requestCode is unused.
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
