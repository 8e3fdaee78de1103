/*
 * Wires the about screen's views to the fields and click handler it inherits from ACAbout. Control
 * runs from onCreate to init_, which registers this instance on its own notifier, then to
 * super.onCreate and setContentView. Each setContentView override fires the notifier, which calls
 * onViewChanged to look up views through internalFindViewById, attach click listeners and call
 * afterViews. Setting the content again therefore rebinds the fields, re-attaches the listeners
 * and runs afterViews again.
 */
package com.telbevio.customer.view.contacts;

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
 * Subclass of ACAbout that binds its views and clicks and runs afterViews. Start this class.
 */
public final class ACAbout_
    extends ACAbout
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this screen's notifier; the previous one is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run between the two replaceNotifier calls, while this screen's notifier is current;
        // registered outside that window, the listener would not reach onViewChangedNotifier_ and
        // no view would ever be bound.
        init_(savedInstanceState);
        // Runs before any view is bound, so the view fields are still null during ACAbout's
        // onCreate.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binds the views and runs afterViews through onViewChanged.
        setContentView(R.layout.ac_about);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: if the caller's T does not match the view's real type, a
        // ClassCastException follows at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is inflated, so the lookups in onViewChanged find the new
        // views.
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
        // These are the @ViewById fields inherited from ACAbout; an id missing from the layout
        // leaves its field null.
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tv_nameVersion = ((TextView) hasViews.internalFindViewById(R.id.tv_nameVersion));
        // The four rows stay local because they only need click listeners, not fields.
        View view_rl_grade = hasViews.internalFindViewById(R.id.rl_grade);
        View view_rl_function = hasViews.internalFindViewById(R.id.rl_function);
        View view_rl_service = hasViews.internalFindViewById(R.id.rl_service);
        View view_rl_private = hasViews.internalFindViewById(R.id.rl_private);
        // Each null check lets a layout without that id skip its listener instead of failing.
        if (view_rl_grade!= null) {
            view_rl_grade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All five listeners call the same inherited onClick, passing the clicked
                    // view.
                    ACAbout_.this.onClick(view);
                }
            });
        }
        if (view_rl_function!= null) {
            view_rl_function.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACAbout_.this.onClick(view);
                }
            });
        }
        if (view_rl_service!= null) {
            view_rl_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACAbout_.this.onClick(view);
                }
            });
        }
        if (view_rl_private!= null) {
            view_rl_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACAbout_.this.onClick(view);
                }
            });
        }
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ACAbout_.this.onClick(view);
                }
            });
        }
        // Runs last, so afterViews sees every field already bound.
        afterViews();
    }
}
