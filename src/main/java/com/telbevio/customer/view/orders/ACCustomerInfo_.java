/*
 * Binding subclass of ACCustomerInfo. onCreate swaps in this screen's notifier so init_ can
 * register the screen, restores the previous notifier after the base onCreate, and then sets
 * ac_customerinfo. The setContentView overloads each notify after setting content, so
 * onViewChanged runs, assigns all seven view fields and attaches the back click. afterViews then
 * fills the address from the intent, with every field it reads already bound.
 */
package com.telbevio.customer.view.orders;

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
 * AndroidAnnotations subclass of ACCustomerInfo. It finds the views, wires the back button and
 * calls afterViews once the layout is set. Start this class, not ACCustomerInfo.
 */
public final class ACCustomerInfo_
    extends ACCustomerInfo
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-screen notifier; the setContentView overrides notify it, and it runs onViewChanged on
     * this screen.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this screen's notifier current, so that the registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so later screens are not registered with
        // this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers the binding through the override below, after the base onCreate has completed.
        setContentView(R.layout.ac_customerinfo);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById already returns the type the caller assigns to, so no cast is written here;
        // it returns null for an id missing from the layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this screen as a listener to the notifier made current in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout is set first, so the lookups in onViewChanged see the new views.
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
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        tv_institute = ((TextView) hasViews.internalFindViewById(R.id.tv_institute));
        tv_address = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tv_zip = ((TextView) hasViews.internalFindViewById(R.id.tv_zip));
        // The back click is attached only when iv_back exists, and it forwards to
        // ACCustomerInfo.onClick, which finishes on that id.
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ACCustomerInfo_.this.onClick(view);
                }

            }
            );
        }
        // Called once the fields above are set; afterViews reads the intent and writes into them.
        afterViews();
    }

}
