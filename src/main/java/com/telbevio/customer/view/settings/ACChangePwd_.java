/*
 * Concrete subclass of ACChangePwd that binds its views and click handling. onCreate registers
 * this instance with its own notifier while super.onCreate runs, then sets the layout. Each
 * setContentView overload notifies, which runs onViewChanged: it looks up all eleven views,
 * attaches click listeners that forward to ACChangePwd.onClick, and finally calls afterViews. The
 * static intent methods return an IntentBuilder_ that starts this screen from a Context, a
 * platform Fragment or an AndroidX Fragment.
 */
package com.telbevio.customer.view.settings;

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

public final class ACChangePwd_
    extends ACChangePwd
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that init_ registers on it, and restores the
        // previous notifier once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after ACChangePwd.onCreate has completed, so the EventBus flag and base setup are
        // in place before this call binds the views and runs afterViews.
        setContentView(R.layout.ac_changepwd);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Plain Activity lookup, which gives null until content has been set.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so setting new content binds the fields again and runs
        // afterViews again.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        tv_send = ((TextView) hasViews.internalFindViewById(R.id.tv_send));
        et_oldpwd = ((EditText) hasViews.internalFindViewById(R.id.et_oldpwd));
        et_pwd = ((EditText) hasViews.internalFindViewById(R.id.et_pwd));
        et_pwd_again = ((EditText) hasViews.internalFindViewById(R.id.et_pwd_again));
        ib_eye = ((ImageButton) hasViews.internalFindViewById(R.id.ib_eye));
        ib_eye_new = ((ImageButton) hasViews.internalFindViewById(R.id.ib_eye_new));
        ib_olddelete = ((ImageButton) hasViews.internalFindViewById(R.id.ib_olddelete));
        ib_pwddelete = ((ImageButton) hasViews.internalFindViewById(R.id.ib_pwddelete));
        ib_againdelete = ((ImageButton) hasViews.internalFindViewById(R.id.ib_againdelete));
        // A listener is attached only to a view that was found; every listener forwards to
        // onClick, which dispatches on the view id.
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACChangePwd_.this.onClick(view);
                }
            });
        }
        if (tv_send!= null) {
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACChangePwd_.this.onClick(view);
                }
            });
        }
        if (ib_eye!= null) {
            ib_eye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACChangePwd_.this.onClick(view);
                }
            });
        }
        if (ib_eye_new!= null) {
            ib_eye_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACChangePwd_.this.onClick(view);
                }
            });
        }
        if (ib_olddelete!= null) {
            ib_olddelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACChangePwd_.this.onClick(view);
                }
            });
        }
        if (ib_pwddelete!= null) {
            ib_pwddelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACChangePwd_.this.onClick(view);
                }
            });
        }
        if (ib_againdelete!= null) {
            ib_againdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACChangePwd_.this.onClick(view);
                }
            });
        }
        // Called last so that afterViews sees every field and click listener already in place.
        afterViews();
    }

    /**
     * Builds the Intent for ACChangePwd_ and remembers which kind of caller it came from, so
     * startForResult can route the result back to that caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACChangePwd_.class);
        }

        /**
         * The fragment's activity supplies the context, and the fragment is kept so that a result
         * can return to the fragment itself.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACChangePwd_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACChangePwd_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The AndroidX fragment is tried first, then the platform fragment, then an Activity
            // context. Any other Context can only startActivity, which gives no result and ignores
            // requestCode.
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
            // Wraps the same context whichever branch started the activity.
            return new PostActivityStarter(context);
        }

    }

}
