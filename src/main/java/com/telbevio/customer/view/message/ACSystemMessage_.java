/*
 * Binding subclass of ACSystemMessage. onCreate makes onViewChangedNotifier_ the current notifier
 * so that init_ registers this screen with it, restores the previous notifier after the base
 * onCreate, and only then sets ac_systemmessage. Each setContentView overload notifies after
 * setting content, which runs onViewChanged. onViewChanged finds the title, back button,
 * swipe_refresh, the load-more list lv_message and the empty placeholder. It is then the single
 * path into afterViews, after all five fields are assigned.
 */
package com.telbevio.customer.view.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.customer.R;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ACSystemMessage that binds its views and the back click, then runs afterViews. This
 * is the one to start.
 */
public final class ACSystemMessage_
        extends ACSystemMessage
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-screen notifier; it holds only the listener registered in init_, which is this screen
     * itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must cover init_, because registerOnViewChangedListener adds to whichever
        // notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the override below, so the views are bound and afterViews
        // runs here, after the base onCreate has finished.
        setContentView(R.layout.ac_systemmessage);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById with an unchecked cast to the type the caller casts to; null when the id is
        // not in the layout.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the content is set, so the lookups in onViewChanged find the new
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
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        swipe_refresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
        lv_message = ((PullUpLoadMoreListView) hasViews.internalFindViewById(R.id.lv_message));
        ly_default = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_default));
        // The back click is attached only when iv_back exists, and it delegates to
        // ACSystemMessage.onClick.
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ACSystemMessage_.this.onClick(view);
                }

            }
            );
        }
        // Last step, so every field above is assigned before afterViews reads it.
        afterViews();
    }
}
