/*
 * Binds the layout views of ACGADetail to its fields and starts it from a context or a fragment.
 * onCreate installs this instance's OnViewChangedNotifier, registers the activity with it, runs
 * the superclass onCreate and then restores the previous notifier. Each setContentView overload
 * then fires the notifier, which calls onViewChanged: the fields are looked up by id, the back
 * button is wired to onClick, and afterViews runs last. IntentBuilder_ builds the launch intent,
 * and startForResult sends the result to the fragment or activity it was created from.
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACGADetail_
    extends ACGADetail
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so the registration in init_
        // lands on this instance's notifier only while it is swapped in; restoring it afterwards
        // leaves the outer one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate returns, so view binding and afterViews run only
        // once the superclass setup is done.
        setContentView(R.layout.ac_gadetail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Resolves against the activity's content view, so it finds nothing until a layout has
        // been set.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after setting content, so any later setContentView call rebinds
        // all fields and runs afterViews again.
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

    public static ACGADetail_.IntentBuilder_ intent(Context context) {
        return new ACGADetail_.IntentBuilder_(context);
    }

    public static ACGADetail_.IntentBuilder_ intent(Fragment fragment) {
        return new ACGADetail_.IntentBuilder_(fragment);
    }

    public static ACGADetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ACGADetail_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets the view with the matching id; an id absent from the layout leaves its
        // field null.
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        ly_top = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_top));
        ly_submission = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_submission));
        tv_submission = ((TextView) hasViews.internalFindViewById(R.id.tv_submission));
        ly_puritype = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_puritype));
        tv_puritype = ((TextView) hasViews.internalFindViewById(R.id.tv_puritype));
        ly_antitype = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_antitype));
        tv_antitype = ((TextView) hasViews.internalFindViewById(R.id.tv_antitype));
        lv_reactions = ((PullUpLoadMoreListView) hasViews.internalFindViewById(R.id.lv_reactions));
        // The back button is looked up again only to attach the click handler; the null check
        // skips wiring when the layout lacks it.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACGADetail_.this.onClick(view);

                }
            });
        }
        // Runs only after every field above has been assigned, so afterViews can use them.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACGADetail_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ACGADetail_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the launch context, while the fragment itself is
            // kept so it can receive the result.
            super(fragment.getActivity(), ACGADetail_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ACGADetail_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
