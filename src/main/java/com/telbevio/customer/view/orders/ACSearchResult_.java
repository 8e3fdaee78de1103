/*
 * Concrete activity for the search screen. It binds the layout's views to the parent's fields by
 * id, connects the cancel, delete and search-box clicks to the parent's onClick, and then calls
 * afterViews. onCreate registers this object on its own notifier, runs the parent onCreate and
 * only then sets the layout. Every setContentView overload notifies that notifier, which calls
 * onViewChanged. IntentBuilder_ builds the launch Intent from a Context or either kind of fragment
 * and starts the screen from whichever it was given.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.PullUpLoadMoreListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class ACSearchResult_
    extends ACSearchResult
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier this activity is registered on; each setContentView overload fires it, which leads
     * to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and the parent onCreate run, so init_'s
        // registration attaches this activity to its own notifier. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate, so view binding and afterViews run only
        // once the base setup has finished.
        setContentView(R.layout.ac_searchresult);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Registers this activity with the notifier that is current at that moment, which onCreate has
     * made onViewChanged_-owned.
     */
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

    public static ACSearchResult_.IntentBuilder_ intent(Context context) {
        return new ACSearchResult_.IntentBuilder_(context);
    }

    public static ACSearchResult_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ACSearchResult_.IntentBuilder_(fragment);
    }

    public static ACSearchResult_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ACSearchResult_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; a view absent from the layout leaves its field null, and
        // the click wiring below skips null views.
        lv_order = ((PullUpLoadMoreListView) hasViews.internalFindViewById(R.id.lv_order));
        swipe_refresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        et_search = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tf_search = ((TagFlowLayout) hasViews.internalFindViewById(R.id.tf_search));
        iv_delete = ((ImageView) hasViews.internalFindViewById(R.id.iv_delete));
        ly_history = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_history));
        ly_default = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_default));
        // tv_cancel has no field and is used only to attach the click that reaches onClick's
        // cancel branch.
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);

        if (view_tv_cancel != null) {
            view_tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACSearchResult_.this.onClick(view);
                }
            });
        }
        if (iv_delete!= null) {
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACSearchResult_.this.onClick(view);
                }
            });
        }
        if (et_search!= null) {
            et_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACSearchResult_.this.onClick(view);
                }
            });
        }
        // Runs last because it uses swipe_refresh, et_search, tf_search and lv_order, which must
        // all be bound first.
        afterViews();
    }

    /**
     * Builds the launch Intent for ACSearchResult_ and remembers which fragment, if any, should
     * start it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACSearchResult_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACSearchResult_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the Context, and the fragment is kept so that
            // startForResult launches from it.
            super(fragment.getActivity(), ACSearchResult_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACSearchResult_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is support fragment, then platform fragment, then activity. Any other
         * context gets a plain startActivity with no result.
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
            // The returned starter wraps the same context, whichever path launched the activity.
            return new PostActivityStarter(context);
        }

    }

}
