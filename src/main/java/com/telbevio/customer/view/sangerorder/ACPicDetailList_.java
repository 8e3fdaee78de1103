/*
 * Subclass of ACPicDetailList that binds its views, attaches its click handlers and builds its
 * launch intents. onCreate registers this instance on a private notifier around the parent
 * onCreate, then sets the layout. Each setContentView overload notifies that notifier, and
 * onViewChanged then looks up the title, buttons, selection icons and pager, forwards their clicks
 * to the parent's onClick, and calls afterViews. Because the screen hands its data back through
 * setResult, callers should launch it with the builder's startForResult; a plain start drops that
 * result.
 */
package com.telbevio.customer.view.sangerorder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACPicDetailList_
    extends ACPicDetailList
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance only. init_ registers this activity on it, and every setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in init_ land here, and the previous
        // notifier comes back once the parent onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here binds the views and then runs afterViews, which fills vp_pic
        // with its adapter; the pager is therefore bound before its adapter is set.
        setContentView(R.layout.ac_picdetaillist);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id the layout does not contain, which the null checks in
        // onViewChanged allow for.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the parent has set the content, so the lookups find the new
        // views; setting content again would run afterViews again.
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

    public static ACPicDetailList_.IntentBuilder_ intent(Context context) {
        return new ACPicDetailList_.IntentBuilder_(context);
    }

    public static ACPicDetailList_.IntentBuilder_ intent(Fragment fragment) {
        return new ACPicDetailList_.IntentBuilder_(fragment);
    }

    public static ACPicDetailList_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACPicDetailList_.IntentBuilder_(supportFragment);
    }

    /**
     * Assigns each field before wiring listeners. ly_chooseold is kept only as a local because the
     * parent has no field for it, and every listener forwards the tapped view to the parent's
     * onClick, which switches on its id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        tv_confirm = ((TextView) hasViews.internalFindViewById(R.id.tv_confirm));
        iv_chooseold = ((ImageView) hasViews.internalFindViewById(R.id.iv_chooseold));
        iv_choose = ((ImageView) hasViews.internalFindViewById(R.id.iv_choose));
        vp_pic = ((ViewPager) hasViews.internalFindViewById(R.id.vp_pic));
        View view_ly_chooseold = hasViews.internalFindViewById(R.id.ly_chooseold);
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACPicDetailList_.this.onClick(view);
                }

            });
        }
        if (tv_confirm!= null) {
            tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACPicDetailList_.this.onClick(view);
                }

            });
        }
        if (view_ly_chooseold!= null) {
            view_ly_chooseold.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACPicDetailList_.this.onClick(view);
                }

            });
        }
        if (iv_choose!= null) {
            iv_choose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACPicDetailList_.this.onClick(view);
                }

            });
        }
        // Called last, so afterViews finds vp_pic and the other fields bound and every click
        // listener in place.
        afterViews();
    }

    /**
     * Keeps the fragment it was built from, if any, so that a result from this screen goes back to
     * that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACPicDetailList_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACPicDetailList_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ACPicDetailList_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACPicDetailList_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The receiver of the result is chosen in this order: AndroidX fragment, then platform
         * fragment, then an Activity context. A context that is not an Activity cannot receive
         * results, so it gets a plain start without requestCode.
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
