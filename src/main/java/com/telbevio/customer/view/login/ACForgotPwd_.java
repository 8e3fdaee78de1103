/*
 * Binds the forgot-password screen's views and clicks to ACForgotPwd after its layout is set, and
 * builds intents that open the screen. onCreate puts this instance's notifier in place, registers
 * this object as its listener, runs the parent's onCreate, restores the previous notifier and then
 * sets the layout. Each setContentView override fires the notifier, which calls onViewChanged to
 * look up the views, attach click listeners and finally run the parent's afterViews.
 * IntentBuilder_ starts the screen from a Context, a platform Fragment or a support Fragment.
 */
package com.telbevio.customer.view.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACForgotPwd_
    extends ACForgotPwd
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives the listener registration made in init_ and fires
     * onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current static one and returns the
        // previous one, so the registration in init_ lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back stops objects created later from registering on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has returned, so the view fields are
        // still null while it runs.
        setContentView(R.layout.ac_forgotpwd);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // HasViews lookup used by onViewChanged; it delegates to the activity's own findViewById.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change notifies again, so fields and listeners are bound afresh and
        // afterViews runs once per call.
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
     * Static factories for a builder whose launch target is this subclass rather than ACForgotPwd.
     */
    public static ACForgotPwd_.IntentBuilder_ intent(Context context) {
        return new ACForgotPwd_.IntentBuilder_(context);
    }

    public static ACForgotPwd_.IntentBuilder_ intent(Fragment fragment) {
        return new ACForgotPwd_.IntentBuilder_(fragment);
    }

    public static ACForgotPwd_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACForgotPwd_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field is null when the layout lacks its id, and the null checks below then skip its
        // listener.
        btn_resetpwd = ((Button) hasViews.internalFindViewById(R.id.btn_resetpwd));
        tv_info = ((TextView) hasViews.internalFindViewById(R.id.tv_info));
        et_email_address = ((EditText) hasViews.internalFindViewById(R.id.et_email_address));
        ib_userdelete = ((ImageButton) hasViews.internalFindViewById(R.id.ib_userdelete));
        // tv_cancel has no field, so a local reference is used only to attach its listener.
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        if (btn_resetpwd!= null) {
            btn_resetpwd.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // All three clickable views share the parent's onClick, which receives the
                    // clicked view.
                    ACForgotPwd_.this.onClick(view);
                }
            });
        }
        if (view_tv_cancel!= null) {
            view_tv_cancel.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACForgotPwd_.this.onClick(view);
                }
            });
        }
        if (ib_userdelete!= null) {
            ib_userdelete.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACForgotPwd_.this.onClick(view);
                }
            });
        }
        // Runs last, so afterViews sees every field assigned above.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACForgotPwd_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, by the matching constructor; both stay
         * null for the Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACForgotPwd_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACForgotPwd_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACForgotPwd_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch order is support fragment, then platform fragment, then the context. The
            // result therefore goes to whichever caller built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // With no fragment, an Activity context can receive a result through
                    // ActivityCompat, while any other Context only starts the activity and
                    // requestCode is not used.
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
