/*
 * Subclass of ACForgotPwdReset that does the AndroidAnnotations wiring its parent declares: it
 * binds the @ViewById fields, attaches the @Click handler and calls afterViews. onCreate registers
 * this activity with its own OnViewChangedNotifier and then sets the layout, which fires
 * onViewChanged. The nested IntentBuilder_ starts this class from a Context, a platform fragment
 * or an AndroidX fragment. ACForgotPwd opens this class rather than its parent because only this
 * class connects the views.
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

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACForgotPwdReset_
    extends ACForgotPwdReset
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_; each setContentView override notifies it, so view
     * binding is redone whenever the content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own around init_ and super.onCreate,
        // so the listener registered in init_ lands on onViewChangedNotifier_; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs before the layout is set, so it cannot use the views; it only
        // reads the mail extra.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This still reaches onViewChanged after the static notifier is restored, because the
        // override notifies the instance's own notifier directly.
        setContentView(R.layout.ac_forgotpwdreset);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup hook that onViewChanged uses to find views in this activity's content.
        return findViewById(id);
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

    public static ACForgotPwdReset_.IntentBuilder_ intent(Context context) {
        return new ACForgotPwdReset_.IntentBuilder_(context);
    }

    public static ACForgotPwdReset_.IntentBuilder_ intent(Fragment fragment) {
        return new ACForgotPwdReset_.IntentBuilder_(fragment);
    }

    public static ACForgotPwdReset_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ACForgotPwdReset_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btn_resetpwd = ((Button) hasViews.internalFindViewById(R.id.btn_resetpwd));
        et_securitycode = ((EditText) hasViews.internalFindViewById(R.id.et_securitycode));
        et_pwd = ((EditText) hasViews.internalFindViewById(R.id.et_pwd));
        ib_codedelete = ((ImageButton) hasViews.internalFindViewById(R.id.ib_codedelete));
        ib_pwddelete = ((ImageButton) hasViews.internalFindViewById(R.id.ib_pwddelete));
        ib_eye = ((ImageButton) hasViews.internalFindViewById(R.id.ib_eye));
        // tv_cancel has no field in the parent, so it is looked up only locally to attach its
        // click listener.
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        // A view that is missing from the layout gets no click listener.
        if (btn_resetpwd!= null) {
            btn_resetpwd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACForgotPwdReset_.this.onClick(view);
                }
            });
        }
        if (view_tv_cancel!= null) {
            view_tv_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACForgotPwdReset_.this.onClick(view);
                }
            });
        }
        if (ib_codedelete!= null) {
            ib_codedelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACForgotPwdReset_.this.onClick(view);
                }
            });
        }
        if (ib_pwddelete!= null) {
            ib_pwddelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACForgotPwdReset_.this.onClick(view);
                }
            });
        }
        if (ib_eye!= null) {
            ib_eye.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACForgotPwdReset_.this.onClick(view);
                }
            });
        }
        afterViews();
    }

    /**
     * Builds the Intent for ACForgotPwdReset_ and starts it from whichever host it was constructed
     * with.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACForgotPwdReset_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; the Context constructor leaves
         * both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACForgotPwdReset_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context for the intent.
            super(fragment.getActivity(), ACForgotPwdReset_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACForgotPwdReset_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order: AndroidX fragment first, then platform fragment, then an Activity
            // context through ActivityCompat so the result returns to it. Any other Context starts
            // the activity without a request code, so no result is delivered.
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
