/*
 * Binds the login screen's views and clicks to ACLogin once its layout is set, and builds intents
 * that open it. onCreate swaps in this instance's notifier, registers this object as its listener,
 * runs ACLogin.onCreate, restores the prior notifier and then sets the layout. The setContentView
 * overrides fire the notifier, and onViewChanged assigns all view fields, routes clicks to
 * ACLogin.onClick and ends by calling ACLogin.afterViews. IntentBuilder_ launches the screen from
 * a Context or either kind of Fragment.
 */
package com.telbevio.customer.view.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACLogin_
    extends ACLogin
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; init_ registers this object on it, and each setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous static notifier is kept so it can be put back once ACLogin.onCreate has
        // run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so ACLogin.onCreate runs before any view
        // field is assigned.
        setContentView(R.layout.ac_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through HasViews.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call rebinds the fields and runs afterViews again, adding the text
        // watchers once more.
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
     * Static factories whose builder targets this subclass, which does the view binding.
     */
    public static ACLogin_.IntentBuilder_ intent(Context context) {
        return new ACLogin_.IntentBuilder_(context);
    }

    public static ACLogin_.IntentBuilder_ intent(Fragment fragment) {
        return new ACLogin_.IntentBuilder_(fragment);
    }

    public static ACLogin_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACLogin_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field ACLogin.afterViews uses is assigned here before afterViews is called at the
        // end.
        et_loginname = ((EditText) hasViews.internalFindViewById(R.id.et_loginname));
        et_pwd = ((EditText) hasViews.internalFindViewById(R.id.et_pwd));
        ib_eye = ((ImageButton) hasViews.internalFindViewById(R.id.ib_eye));
        ib_userdelete = ((ImageButton) hasViews.internalFindViewById(R.id.ib_userdelete));
        ib_pwddelete = ((ImageButton) hasViews.internalFindViewById(R.id.ib_pwddelete));
        btn_login = ((TextView) hasViews.internalFindViewById(R.id.btn_login));
        tv_register = ((TextView) hasViews.internalFindViewById(R.id.tv_register));
        iv_close = ((ImageView) hasViews.internalFindViewById(R.id.iv_close));
        tv_mobileLogin = ((TextView) hasViews.internalFindViewById(R.id.tv_mobileLogin));
        tv_selectCountry = ((TextView) hasViews.internalFindViewById(R.id.tv_selectCountry));
        // The two layout containers are plain View fields, so no cast is needed.
        layout_emailLayout = hasViews.internalFindViewById(R.id.layout_emailLayout);
        layout_smsLayout = hasViews.internalFindViewById(R.id.layout_smsLayout);
        et_mobile = ((EditText) hasViews.internalFindViewById(R.id.et_mobile));
        // tv_forgot_pwd has no field in ACLogin, so only a local is kept to attach its listener.
        View view_tv_forgot_pwd = hasViews.internalFindViewById(R.id.tv_forgot_pwd);
        // Each of the nine ids in ACLogin's @Click list gets a listener below that forwards to
        // ACLogin.onClick; any view missing from the layout is skipped.
        if (btn_login!= null) {
            btn_login.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        if (view_tv_forgot_pwd!= null) {
            view_tv_forgot_pwd.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        if (ib_eye!= null) {
            ib_eye.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        if (ib_userdelete!= null) {
            ib_userdelete.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        if (ib_pwddelete!= null) {
            ib_pwddelete.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        if (tv_register!= null) {
            tv_register.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        if (iv_close!= null) {
            iv_close.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        if (tv_selectCountry!= null) {
            tv_selectCountry.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        if (tv_mobileLogin!= null) {
            tv_mobileLogin.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ACLogin_.this.onClick(view);
                }
            });
        }
        // Called only after all assignments and listeners above are in place.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACLogin_.IntentBuilder_>
    {

        /**
         * Only the constructor that takes a fragment sets the matching field; the Context
         * constructor leaves both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACLogin_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACLogin_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACLogin_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, so the result returns
            // to the fragment that built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot take a result, so the activity is only
                        // started and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
