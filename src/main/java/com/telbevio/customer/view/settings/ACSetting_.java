/*
 * Wires up the settings screen. onCreate registers this activity with its own notifier, then
 * setContentView inflates ac_setting and fires onViewChanged. onViewChanged binds tv_title and
 * iv_back, routes taps on them and on three more views to the inherited onClick, and finally calls
 * afterViews. Every setContentView overload notifies, so a later call to any of them rebinds the
 * fields and listeners and runs afterViews again.
 */
package com.telbevio.customer.view.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ACSetting that binds its views and clicks and runs afterViews. Start this class.
 */
public final class ACSetting_
    extends ACSetting
    implements HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is current, as this activity is in init_,
     * receive its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this screen's notifier; the previous one is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate still runs with this screen's notifier installed, so anything registered
        // during it also attaches here.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binds the views and runs afterViews through onViewChanged.
        setContentView(R.layout.ac_setting);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The caller's expected type decides T. If a view has the wrong class for its id, the
        // ClassCastException comes from the explicit cast in onViewChanged, not from this line.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so it only belongs between the two
        // replaceNotifier calls in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify comes after the layout is set, so onViewChanged finds the new views; the two
        // overloads below follow the same order.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        // These three views are needed only for their click listeners, so they stay local.
        // ACSetting.onClick tells all five apart by view id.
        View view_ly_changePwd = hasViews.internalFindViewById(R.id.ly_changePwd);
        View view_ly_language = hasViews.internalFindViewById(R.id.ly_language);
        View view_tv_logout = hasViews.internalFindViewById(R.id.tv_logout);
        if (iv_back!= null) {
            // A null view, meaning its id is absent from the layout, gets no listener, but
            // afterViews still runs.
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACSetting_.this.onClick(view);
                }
            });
        }
        if (view_ly_changePwd!= null) {
            view_ly_changePwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACSetting_.this.onClick(view);
                }
            });
        }
        if (view_ly_language!= null) {
            view_ly_language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACSetting_.this.onClick(view);
                }
            });
        }
        if (view_tv_logout!= null) {
            view_tv_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACSetting_.this.onClick(view);
                }
            });
        }
        // Runs last, so afterViews sees every field already bound.
        afterViews();
    }
}
