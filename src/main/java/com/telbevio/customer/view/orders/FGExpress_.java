/*
 * Subclass of FGExpress that does the view wiring its annotations call for. In onCreate it
 * installs its own OnViewChangedNotifier and registers itself with it. onCreateView inflates
 * fg_express when the parent returns no view, and onViewCreated then fires the notifier. The
 * notifier's callback, onViewChanged, looks up the three views and runs afterViews. onDestroyView
 * drops all view references, and FragmentBuilder_ creates instances with their arguments already
 * set.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FGExpress_
    extends FGExpress
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only while init_ runs, so the registration
        // lands on it. The previous notifier is restored afterwards so that other components are
        // not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a view, and again after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_express, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The references are cleared so a destroyed view hierarchy is not held by the fragment,
        // which can outlive it. onViewChanged fills them again when a new view is created.
        contentView_ = null;
        tv_num = null;
        tv_company = null;
        lv_express = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FGExpress_.FragmentBuilder_ builder() {
        return new FGExpress_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_num = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tv_company = ((TextView) hasViews.internalFindViewById(R.id.tv_company));
        lv_express = ((ListView) hasViews.internalFindViewById(R.id.lv_express));
        // afterViews runs only after all three fields are set, because it uses them straight away.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FGExpress_.FragmentBuilder_, FGExpress>
    {


        @Override
        public FGExpress build() {
            FGExpress_ fragment_ = new FGExpress_();
            // args holds whatever was put on the builder. Setting it before the fragment is
            // attached lets FGExpress.onCreate read "express" from getArguments().
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
