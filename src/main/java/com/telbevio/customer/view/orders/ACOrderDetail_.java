/*
 * Final subclass of ACOrderDetail that binds its view fields to the ac_orderdetail layout, routes
 * eight clickable views to its onClick and offers an Intent builder for starting it. onCreate
 * installs this instance's OnViewChangedNotifier while registering and running super.onCreate,
 * restores the previous notifier and then sets the layout. Each setContentView overload fires the
 * notifier, whose onViewChanged looks up every view, attaches the listeners and only then calls
 * afterViews, which therefore sees bound fields.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.MyListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACOrderDetail_
        extends ACOrderDetail
        implements HasViews, OnViewChangedListener
{

    /**
     * Held per instance so notifications from this activity's setContentView reach the listener
     * registered on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around init_ makes registerOnViewChangedListener attach this activity
        // to its own notifier rather than whichever was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView so later registrations go to the previous notifier again.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means views are bound and afterViews runs only after the base
        // class's onCreate has returned.
        setContentView(R.layout.ac_orderdetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a mismatch surfaces where the result is
        // assigned.
        return ((T) findViewById(id));
    }

    /**
     * init_ only registers the listener; savedInstanceState is not used here.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each layout change rebinds all fields and reruns afterViews, so a second
        // setContentView call repeats the whole setup.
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
     * Three entry points build the same Intent for ACOrderDetail_; the fragment forms also keep
     * the fragment so a result returns to it.
     */
    public static ACOrderDetail_.IntentBuilder_ intent(Context context) {
        return new ACOrderDetail_.IntentBuilder_(context);
    }

    public static ACOrderDetail_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ACOrderDetail_.IntentBuilder_(fragment);
    }

    public static ACOrderDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACOrderDetail_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the widget class its field expects, such as ImageView or
        // ScrollView.
        iv_focus = ((ImageView) hasViews.internalFindViewById(R.id.iv_focus));
        sv_ordersummary = ((ScrollView) hasViews.internalFindViewById(R.id.sv_ordersummary));
        // No cast here: the generic return takes its type from the field being assigned, as with
        // ly_expectDelivery further down.
        v_left = hasViews.internalFindViewById(R.id.v_left);
        v_middle = hasViews.internalFindViewById(R.id.v_middle);
        v_right = hasViews.internalFindViewById(R.id.v_right);
        v_left_line = hasViews.internalFindViewById(R.id.v_left_line);
        v_right_line = hasViews.internalFindViewById(R.id.v_right_line);
        tv_confirm = ((TextView) hasViews.internalFindViewById(R.id.tv_confirm));
        tv_inprogress = ((TextView) hasViews.internalFindViewById(R.id.tv_inprogress));
        tv_complete = ((TextView) hasViews.internalFindViewById(R.id.tv_complete));
        tv_trackingnum = ((TextView) hasViews.internalFindViewById(R.id.tv_trackingnum));
        tv_status = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        rl_express = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_express));
        tv_shippingstatus = ((TextView) hasViews.internalFindViewById(R.id.tv_shippingstatus));
        ly_customerinfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_customerinfo));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        tv_address = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tv_ordername = ((TextView) hasViews.internalFindViewById(R.id.tv_ordername));
        ly_remark = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_remark));
        tv_orderremark = ((TextView) hasViews.internalFindViewById(R.id.tv_orderremark));
        tv_orderservice = ((TextView) hasViews.internalFindViewById(R.id.tv_orderservice));
        tv_ordertype = ((TextView) hasViews.internalFindViewById(R.id.tv_ordertype));
        tv_createtime = ((TextView) hasViews.internalFindViewById(R.id.tv_createtime));
        tv_priority = ((TextView) hasViews.internalFindViewById(R.id.tv_priority));
        tv_sampleingwz = ((TextView) hasViews.internalFindViewById(R.id.tv_sampleingwz));
        ly_sampleingwz = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_sampleingwz));
        tv_oldtrackingnum = ((TextView) hasViews.internalFindViewById(R.id.tv_oldtrackingnum));
        ly_oldtrackingnum = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_oldtrackingnum));
        ly_detailinfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_detailinfo));
        lv_detailinfo = ((MyListView) hasViews.internalFindViewById(R.id.lv_detailinfo));
        ly_custominfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_custominfo));
        tv_custominfo = ((TextView) hasViews.internalFindViewById(R.id.tv_custominfo));
        iv_detailright = ((ImageView) hasViews.internalFindViewById(R.id.iv_detailright));
        ly_ngs = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_ngs));
        tv_progressdetails = ((TextView) hasViews.internalFindViewById(R.id.tv_progressdetails));
        tv_processstep = ((TextView) hasViews.internalFindViewById(R.id.tv_processstep));
        tv_updatetime = ((TextView) hasViews.internalFindViewById(R.id.tv_updatetime));
        tv_comment = ((TextView) hasViews.internalFindViewById(R.id.tv_comment));
        ly_detaillist = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_detaillist));
        tv_totalreactions = ((TextView) hasViews.internalFindViewById(R.id.tv_totalreactions));
        lv_detail = ((MyListView) hasViews.internalFindViewById(R.id.lv_detail));
        tv_seetotal = ((TextView) hasViews.internalFindViewById(R.id.tv_seetotal));
        rl_price = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_price));
        rl_waiteprice = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_waiteprice));
        ly_pricedetail = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_pricedetail));
        tv_totalprice = ((TextView) hasViews.internalFindViewById(R.id.tv_totalprice));
        tv_getresult = ((TextView) hasViews.internalFindViewById(R.id.tv_getresult));
        v_black = hasViews.internalFindViewById(R.id.v_black);
        ly_expectDelivery = hasViews.internalFindViewById(R.id.ly_expectDelivery);
        tv_expectDeliveryData = ((TextView) hasViews.internalFindViewById(R.id.tv_expectDeliveryData));
        // The back button and rl_detail go into locals rather than fields; they are only given
        // click listeners here.
        View view_ivBack = hasViews.internalFindViewById(R.id.iv_back);
        View view_rlDetail = hasViews.internalFindViewById(R.id.rl_detail);
        // Each listener is attached only when its view exists in the layout; a missing view leaves
        // the click unhandled and its field null, without an exception.
        if (view_ivBack!= null) {
            view_ivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOrderDetail_.this.onClick(view);
                }
            }
            );
        }
        // All eight listeners forward to the same onClick with the clicked view, which it can use
        // to tell the sources apart.
        if (iv_focus!= null) {
            iv_focus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOrderDetail_.this.onClick(view);
                }
            }
            );
        }
        // Setting a listener also makes these containers clickable, so a tap anywhere on them
        // reaches onClick unless a clickable child takes it.
        if (ly_pricedetail!= null) {
            ly_pricedetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOrderDetail_.this.onClick(view);
                }
            }
            );
        }
        if (rl_express!= null) {
            rl_express.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOrderDetail_.this.onClick(view);
                }
            }
            );
        }
        if (ly_customerinfo!= null) {
            ly_customerinfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOrderDetail_.this.onClick(view);
                }
            }
            );
        }
        // tv_seetotal and tv_getresult are text views made clickable the same way.
        if (tv_seetotal!= null) {
            tv_seetotal.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOrderDetail_.this.onClick(view);
                }
            }
            );
        }
        if (tv_getresult!= null) {
            tv_getresult.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOrderDetail_.this.onClick(view);
                }
            }
            );
        }
        if (view_rlDetail!= null) {
            view_rlDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACOrderDetail_.this.onClick(view);
                }
            }
            );
        }
        // afterViews runs only after every lookup and listener is in place.
        afterViews();
    }

    /**
     * Builder for the Intent that opens ACOrderDetail_; extras and flags come from the
     * ActivityIntentBuilder base.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ACOrderDetail_.IntentBuilder_> {

        /**
         * Set by whichever constructor is used; both stay null when the builder starts from a
         * plain Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * A Context-built builder has no fragment, so results can go only to an Activity.
         */
        public IntentBuilder_(Context context) {
            super(context, ACOrderDetail_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the Context for the Intent, while the fragment
            // itself is kept for startForResult.
            super(fragment.getActivity(), ACOrderDetail_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACOrderDetail_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Overrides the base builder's start so the result is delivered to a fragment when the
         * builder was made from one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result routing prefers the androidx fragment, then the platform fragment, then an
            // Activity context through ActivityCompat.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity Context can't receive a result, so the activity is simply
                        // started and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
