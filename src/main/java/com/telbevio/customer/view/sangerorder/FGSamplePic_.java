/*
 * Concrete subclass of FGSamplePic that binds iv_pic and triggers afterViews. onCreate registers
 * this instance with its own notifier, and onCreateView keeps the root view. onViewCreated then
 * fires the notifier, so onViewChanged looks up iv_pic through internalFindViewById and calls
 * afterViews. onDestroyView clears both references, so a recreated view is bound afresh, and
 * builder() produces instances that carry arguments.
 */
package com.telbevio.customer.view.sangerorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FGSamplePic_
    extends FGSamplePic
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ lands on it,
        // and restores the previous notifier once super.onCreate returns.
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
        // Null before onCreateView has run and again after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            contentView_ = inflater.inflate(R.layout.fg_samplepic, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        iv_pic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // afterViews runs only after iv_pic is assigned, so Glide receives the bound view.
        iv_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FGSamplePic>
    {


        @Override
        public FGSamplePic build() {
            FGSamplePic_ fragment_ = new FGSamplePic_();
            // args is the builder's Bundle, and FGSamplePic.onCreate reads "path" from it.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
