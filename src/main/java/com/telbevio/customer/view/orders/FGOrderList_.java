/*
 * Adds view binding to FGOrderList through an OnViewChangedNotifier. onCreate registers this
 * fragment as a listener, onCreateView keeps the root view, and onViewCreated fires the notifier
 * so that onViewChanged finds child views in that root. onViewChanged fills lv_order,
 * swipe_refresh and ly_default, wires iv_uptotop to onClick, and then calls afterViews.
 * onDestroyView drops those references again.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FGOrderList_
    extends FGOrderList
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only while init_ and super.onCreate run, so the
        // registration in init_ lands on onViewChangedNotifier_. The earlier notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView. In that case onViewChanged
        // leaves the bound fields null and skips the click listener.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins. fg_orderlist is inflated only when that returns
        // null, and it is left unattached so the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_orderlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the old view tree be released while the fragment itself lives on. onViewChanged
        // fills these fields again on the next onViewCreated.
        contentView_ = null;
        lv_order = null;
        swipe_refresh = null;
        ly_default = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FGOrderList_.FragmentBuilder_ builder() {
        return new FGOrderList_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv_order = (PullUpLoadMoreListView) hasViews.internalFindViewById(R.id.lv_order);
        swipe_refresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh);
        ly_default = (LinearLayout) hasViews.internalFindViewById(R.id.ly_default);
        View view_iv_uptotop = hasViews.internalFindViewById(R.id.iv_uptotop);
        if (view_iv_uptotop!= null) {
            view_iv_uptotop.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FGOrderList_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, so afterViews can rely on the bound fields and the click listener.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FGOrderList_.FragmentBuilder_, FGOrderList>
    {


        @Override
        public FGOrderList build() {
            // The arguments collected by the builder become the fragment's arguments.
            FGOrderList_ fragment_ = new FGOrderList_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
