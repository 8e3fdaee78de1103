/*
 * Extends ACGSSeqDetail so that its view fields and back-button click are bound from layout
 * ac_gsseqdetail, and provides IntentBuilder_ for starting it. onCreate makes this instance's
 * OnViewChangedNotifier current while it registers itself and runs the parent onCreate, restores
 * the old notifier, and then sets the content view. Each setContentView overload fires the
 * notifier. Its onViewChanged call assigns every view field by id, hooks iv_back to onClick and
 * finishes with afterViews, which fills the screen from the Intent. afterViews expects "type" and
 * "seq" extras on the Intent that the builder creates.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACGSSeqDetail_
    extends ACGSSeqDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; only listeners registered while it was current, here this activity
     * itself, are told of content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes init_'s registration target it, and the old notifier is
        // put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate returns, so afterViews, reached through
        // the notifier, runs after all of the parent's setup.
        setContentView(R.layout.ac_gsseqdetail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is inferred from the field being assigned, so a view whose class does not match throws
        // ClassCastException at that assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because of this notification, any later setContentView call rebinds the fields and runs
        // afterViews again, refilling the screen from the Intent.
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

    public static ACGSSeqDetail_.IntentBuilder_ intent(Context context) {
        return new ACGSSeqDetail_.IntentBuilder_(context);
    }

    public static ACGSSeqDetail_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ACGSSeqDetail_.IntentBuilder_(fragment);
    }

    public static ACGSSeqDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ACGSSeqDetail_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id that is absent from the current layout leaves its field null. afterViews in
        // the parent relies on these fields being set before it runs.
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        v_left = hasViews.internalFindViewById(R.id.v_left);
        v_middle = hasViews.internalFindViewById(R.id.v_middle);
        v_right = hasViews.internalFindViewById(R.id.v_right);
        v_left_line = hasViews.internalFindViewById(R.id.v_left_line);
        v_right_line = hasViews.internalFindViewById(R.id.v_right_line);
        tv_underdesign = hasViews.internalFindViewById(R.id.tv_underdesign);
        tv_genesynthesis = hasViews.internalFindViewById(R.id.tv_genesynthesis);
        tv_finalqc = hasViews.internalFindViewById(R.id.tv_finalqc);
        ly_fivere = hasViews.internalFindViewById(R.id.ly_fivere);
        ly_fivefl = hasViews.internalFindViewById(R.id.ly_fivefl);
        ly_threefl = hasViews.internalFindViewById(R.id.ly_threefl);
        ly_threere = hasViews.internalFindViewById(R.id.ly_threere);
        tv_sequencename = hasViews.internalFindViewById(R.id.tv_sequencename);
        tv_sequencetype = hasViews.internalFindViewById(R.id.tv_sequencetype);
        tv_fiverestrictionenzyme = hasViews.internalFindViewById(R.id.tv_fiverestrictionenzyme);
        tv_fiveflanking = hasViews.internalFindViewById(R.id.tv_fiveflanking);
        tv_threeflanking = hasViews.internalFindViewById(R.id.tv_threeflanking);
        tv_threerestrictionenzyme = hasViews.internalFindViewById(R.id.tv_threerestrictionenzyme);
        tv_optinfo = hasViews.internalFindViewById(R.id.tv_optinfo);
        ly_optinfo = hasViews.internalFindViewById(R.id.ly_optinfo);
        ly_optreq = hasViews.internalFindViewById(R.id.ly_optreq);
        ly_optregion = hasViews.internalFindViewById(R.id.ly_optregion);
        ly_exphost = hasViews.internalFindViewById(R.id.ly_exphost);
        ly_avoidrest = hasViews.internalFindViewById(R.id.ly_avoidrest);
        tv_optimizationrequired = hasViews.internalFindViewById(R.id.tv_optimizationrequired);
        tv_optregion = hasViews.internalFindViewById(R.id.tv_optregion);
        tv_exphost = hasViews.internalFindViewById(R.id.tv_exphost);
        tv_avoidrest = hasViews.internalFindViewById(R.id.tv_avoidrest);
        ly_isvectoratgwz = hasViews.internalFindViewById(R.id.ly_isvectoratgwz);
        tv_vectorname = hasViews.internalFindViewById(R.id.tv_vectorname);
        tv_vectorsize = hasViews.internalFindViewById(R.id.tv_vectorsize);
        tv_antibiotic = hasViews.internalFindViewById(R.id.tv_antibiotic);
        tv_isvectoratgwz = hasViews.internalFindViewById(R.id.tv_isvectoratgwz);
        rl_endotoxinfree = hasViews.internalFindViewById(R.id.rl_endotoxinfree);
        tv_endotoxinfree = hasViews.internalFindViewById(R.id.tv_endotoxinfree);
        tv_dnapreparationscale = hasViews.internalFindViewById(R.id.tv_dnapreparationscale);
        // The click listener is set only if iv_back exists. It forwards to the parent's onClick,
        // which finishes the activity for that id.
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACGSSeqDetail_.this.onClick(view);
                }

            });
        }
        // Must stay after the lookups above, since afterViews sets text and visibility on these
        // fields.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ACGSSeqDetail_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ACGSSeqDetail_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment, so
            // startForResult delivers the result to the fragment instead of the activity.
            super(fragment.getActivity(), ACGSSeqDetail_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ACGSSeqDetail_.class);
            fragment_ = fragment;
        }

        /**
         * Launchers are tried in order: support fragment, platform fragment,
         * then an Activity context. A plain Context just starts the activity, so no result comes
         * back and requestCode is unused.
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
