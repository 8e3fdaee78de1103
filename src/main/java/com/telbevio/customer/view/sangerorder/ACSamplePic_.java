/*
 * Subclass of ACSamplePic that inflates fg_samplepic, binds its three views and offers a builder
 * that attaches arguments. onCreate registers this fragment on its own notifier; onCreateView
 * keeps the root view; onViewCreated fires the notifier so onViewChanged finds the views in that
 * root and calls afterViews; onDestroyView drops the root and view references.
 */
package com.telbevio.customer.view.sangerorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACSamplePic_ extends ACSamplePic
        implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, because lookups search only the
        // stored root.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only when the superclass returns no view; attachToRoot is false because the
        // framework adds the returned view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_samplepic, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the view fields releases the destroyed hierarchy; they are filled
        // again on the next onViewCreated.
        contentView_ = null;
        iv_pic = null;
        iv_back = null;
        tv_title = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ACSamplePic_.FragmentBuilder_ builder() {
        return new ACSamplePic_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ACSamplePic_.FragmentBuilder_, ACSamplePic>
    {


        @Override
        public ACSamplePic build() {
            ACSamplePic_ fragment_ = new ACSamplePic_();
            // args is the bundle collected by the builder, and ACSamplePic reads its "path" entry
            // in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
