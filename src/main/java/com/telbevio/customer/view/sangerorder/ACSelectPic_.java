/*
 * Subclasses ACSelectPic to look up its views, connect its clicks and offer intent builders that
 * launch this subclass. onCreate temporarily installs this activity's notifier around init_ and
 * super.onCreate, then restores the old one and sets the ac_selectpic layout. The setContentView
 * overrides then trigger onViewChanged, which fills the view fields, routes clicks to the
 * inherited onClick and finally calls afterViews, where the image scan begins.
 */
package com.telbevio.customer.view.sangerorder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACSelectPic_ extends ACSelectPic
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the listener registration from init_; each setContentView override notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes the registration in init_ to this instance's notifier; the returned
        // notifier is saved for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps this activity's notifier from collecting later
        // registrations.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notification. Fields such as gv_pic are null before this
        // line.
        setContentView(R.layout.ac_selectpic);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked generic cast, so the receiving field's type decides T.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set means lookups find the new views. Calling any
        // overload again repeats the binding and runs afterViews again, which starts another image
        // scan.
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
     * The builder targets ACSelectPic_, so the launched screen gets the view binding.
     */
    public static ACSelectPic_.IntentBuilder_ intent(Context context) {
        return new ACSelectPic_.IntentBuilder_(context);
    }

    public static ACSelectPic_.IntentBuilder_ intent(Fragment fragment) {
        return new ACSelectPic_.IntentBuilder_(fragment);
    }

    public static ACSelectPic_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACSelectPic_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups may return null; those fields are assigned anyway, and only listener setup
        // checks for null.
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        iv_chooseold = hasViews.internalFindViewById(R.id.iv_chooseold);
        gv_pic = hasViews.internalFindViewById(R.id.gv_pic);
        // ly_chooseold and tv_preshow are local only, used just to attach click listeners.
        View view_ly_chooseold = hasViews.internalFindViewById(R.id.ly_chooseold);
        View view_tv_preshow = hasViews.internalFindViewById(R.id.tv_preshow);
        // Every clickable view delegates to the single onClick, which switches on the view id.
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSelectPic_.this.onClick(view);
                }
            });
        }
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSelectPic_.this.onClick(view);
                }
            });
        }
        if (view_ly_chooseold != null) {
            view_ly_chooseold.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSelectPic_.this.onClick(view);
                }
            });
        }
        if (view_tv_preshow != null) {
            view_tv_preshow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSelectPic_.this.onClick(view);
                }
            });
        }
        // afterViews needs tv_title, iv_back and the intent extras, so it runs after every field
        // is bound.
        afterViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ACSelectPic_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACSelectPic_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the Context when the builder is created.
            super(fragment.getActivity(), ACSelectPic_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACSelectPic_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context, so the result returns to whoever launched. A non-Activity Context falls
            // back to startActivity and ignores requestCode.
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
