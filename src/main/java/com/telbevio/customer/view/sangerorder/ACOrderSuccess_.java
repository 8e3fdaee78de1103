/*
 * Subclass of ACOrderSuccess that carries out the view binding, click wiring and intent building
 * that the parent's annotations describe. onCreate registers this instance on its own notifier,
 * runs the parent onCreate and then sets the layout. Every setContentView overload fires
 * onViewChanged, which looks up each view, attaches click listeners that forward to the parent's
 * onClick, and finally calls afterViews. The static intent methods return a builder that launches
 * this class from a context, a platform fragment or an AndroidX fragment.
 */
package com.telbevio.customer.view.sangerorder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Launch this class, not ACOrderSuccess: only this class assigns the view fields, and the intent
 * builders all target it.
 */
public final class ACOrderSuccess_
    extends ACOrderSuccess
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only. init_ registers this activity on it, and it is fired after
     * each content-view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the old one, so the
        // registration in init_ lands here. The old notifier is put back right after
        // super.onCreate, so later registrations elsewhere are not captured by this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the parent has already initialized Fresco
        // when the SimpleDraweeView is inflated. This call triggers onViewChanged and, through it,
        // afterViews.
        setContentView(R.layout.ac_ordersuccess);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface; findViewById returns
        // null for an id the layout does not contain.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has set the content, so the views already
        // exist when the lookups run. Setting the content again rebinds every field and runs
        // afterViews again.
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

    public static ACOrderSuccess_.IntentBuilder_ intent(Context context) {
        return new ACOrderSuccess_.IntentBuilder_(context);
    }

    public static ACOrderSuccess_.IntentBuilder_ intent(Fragment fragment) {
        return new ACOrderSuccess_.IntentBuilder_(fragment);
    }

    public static ACOrderSuccess_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACOrderSuccess_.IntentBuilder_(supportFragment);
    }

    /**
     * Lookups can return null, which is why each listener is attached behind a null check.
     * tv_backhome, tv_gethistory and iv_phone are kept only as locals because the parent declares
     * no fields for them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        ly_success = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_success));
        sd_success = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sd_success));
        rl_courier = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_courier));
        tv_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        tv_courier = ((TextView) hasViews.internalFindViewById(R.id.tv_courier));
        View view_tv_backhome = hasViews.internalFindViewById(R.id.tv_backhome);
        View view_tv_gethistory = hasViews.internalFindViewById(R.id.tv_gethistory);
        View view_iv_phone = hasViews.internalFindViewById(R.id.iv_phone);
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACOrderSuccess_.this.onClick(view);
                }

            });
        }
        if (view_tv_backhome!= null) {
            view_tv_backhome.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACOrderSuccess_.this.onClick(view);
                }

            });
        }
        if (view_tv_gethistory!= null) {
            view_tv_gethistory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACOrderSuccess_.this.onClick(view);
                }

            });
        }
        if (view_iv_phone!= null) {
            view_iv_phone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACOrderSuccess_.this.onClick(view);
                }

            });
        }
        // Called last, so afterViews sees every field bound and every listener in place.
        afterViews();
    }

    /**
     * Keeps the fragment it was built from, if any, so that a started-for-result activity reports
     * back to that fragment rather than to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACOrderSuccess_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACOrderSuccess_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's activity, which is null if the fragment is not
            // attached.
            super(fragment.getActivity(), ACOrderSuccess_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACOrderSuccess_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the receiver of the result in this order: AndroidX fragment, then platform
         * fragment, then an Activity context. A context that is not an Activity cannot receive
         * results, so it falls back to a plain start and requestCode is not used.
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
