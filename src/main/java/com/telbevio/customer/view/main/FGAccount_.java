/*
 * Subclass of the account fragment that binds its views and click handlers once its view exists.
 * onCreate makes this instance's notifier current while registering itself, then restores the
 * previous one. onCreateView keeps the inflated root, and onViewCreated fires the notifier.
 * onViewChanged then looks up the four display views, wires six clickable views to onClick and
 * runs afterViews. onDestroyView drops the root and the view fields.
 */
package com.telbevio.customer.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FGAccount_
  extends FGAccount
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration only reaches this fragment's notifier while it is the current one, so the swap
    // wraps init_ and super.onCreate, and the previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, since lookups search only the saved
    // root.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A root from the parent takes priority; fg_account is inflated only when the parent returns
    // none.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fg_account, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these lets the discarded view hierarchy be released while the fragment instance
    // lives on, and onViewChanged fills them again when a new view is created.
    contentView_ = null;
    tv_username = null;
    tv_pointsnum = null;
    tv_favouritenum = null;
    swipe_refresh = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notification comes after super.onViewCreated, when the root saved in onCreateView is in
    // place for the lookups.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FGAccount_.FragmentBuilder_ builder() {
    return new FGAccount_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tv_username = ((TextView) hasViews.internalFindViewById(R.id.tv_username));
    tv_pointsnum = ((TextView) hasViews.internalFindViewById(R.id.tv_pointsnum));
    tv_favouritenum = ((TextView) hasViews.internalFindViewById(R.id.tv_favouritenum));
    swipe_refresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
    // Clickable views are held only locally. Each one that is found forwards its clicks to
    // onClick, which branches on the view id, and the null checks skip any id that is absent.
    View view_ = hasViews.internalFindViewById(R.id.rl_address);
    View view_0 = hasViews.internalFindViewById(R.id.rl_setting);
    View view_1 = hasViews.internalFindViewById(R.id.iv_message);
    View view_2 = hasViews.internalFindViewById(R.id.ly_profile);
    View view_3 = hasViews.internalFindViewById(R.id.rl_about);
    View view_4 = hasViews.internalFindViewById(R.id.rl_faq);
    if (view_!= null) {
      view_.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FGAccount_.this.onClick(view);
        }

      }
      );
    }
    if (view_0 != null) {
      view_0 .setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FGAccount_.this.onClick(view);
        }

      }
      );
    }
    if (view_1 != null) {
      view_1 .setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FGAccount_.this.onClick(view);
        }

      }
      );
    }
    if (view_2 != null) {
      view_2 .setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FGAccount_.this.onClick(view);
        }

      }
      );
    }
    if (view_3 != null) {
      view_3 .setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FGAccount_.this.onClick(view);
        }

      }
      );
    }
    if (view_4 != null) {
      view_4 .setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          FGAccount_.this.onClick(view);
        }

      }
      );
    }
    // afterViews runs last, once every field it uses has been assigned.
    afterViews();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FGAccount_.FragmentBuilder_, FGAccount>
  {


    @Override
    public FGAccount build() {
      // Builds the subclass rather than FGAccount so that view binding happens, and attaches the
      // builder's accumulated arguments.
      FGAccount_ fragment_ = new FGAccount_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
