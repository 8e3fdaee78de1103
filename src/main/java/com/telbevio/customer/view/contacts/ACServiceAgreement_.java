/*
 * Subclass of ACServiceAgreement that looks up its views once a layout is set and wires them to
 * the parent's handlers. onCreate makes its own notifier current while init_ registers this
 * activity as a listener, restores the earlier notifier, and only then sets the ac_link layout.
 * Each setContentView overload notifies that notifier, which calls onViewChanged; that method
 * fills tv_title, iv_back and webview, routes back clicks to the parent's onClick, and finally
 * runs afterViews. The static intent factories return an IntentBuilder_ that starts this screen
 * from a Context, a platform Fragment or a support Fragment.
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

public final class ACServiceAgreement_
    extends ACServiceAgreement
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back whichever notifier was current, so it can be put back after
        // super.onCreate; while onViewChangedNotifier_ is current, init_ registers into it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the earlier notifier is restored; this overridden
        // setContentView then notifies onViewChangedNotifier_, which reaches onViewChanged.
        setContentView(R.layout.ac_link);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: T comes from the caller's target type, so a view of another class
        // fails only where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to the notifier that is current at call time, which
        // is why onCreate swaps onViewChangedNotifier_ in before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the new views already exist when
        // onViewChanged looks them up; the two other overloads follow the same order.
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

    public static ACServiceAgreement_.IntentBuilder_ intent(Context context) {
        return new ACServiceAgreement_.IntentBuilder_(context);
    }

    public static ACServiceAgreement_.IntentBuilder_ intent(Fragment fragment) {
        return new ACServiceAgreement_.IntentBuilder_(fragment);
    }

    public static ACServiceAgreement_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ACServiceAgreement_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no such id; of the three fields, only iv_back
        // is checked before use.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        webview = ((WebView) hasViews.internalFindViewById(R.id.webview));
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACServiceAgreement_.this.onClick(view);
                }

            }
            );
        }
        // afterViews runs after all three fields are assigned, and it runs again on every later
        // setContentView call.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACServiceAgreement_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACServiceAgreement_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACServiceAgreement_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACServiceAgreement_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment comes first, then a platform fragment, then an Activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity or fragment there is nothing to deliver a result to,
                        // so requestCode is dropped and the intent is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Every branch returns a PostActivityStarter built on the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
