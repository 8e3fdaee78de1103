/*
 * Subclass of ACCoupon that binds its views and back button and then calls afterViews, all during
 * onCreate. onCreate registers this object on its own notifier around super.onCreate and then sets
 * the layout, and every setContentView overload fires that notifier, which runs onViewChanged.
 * IntentBuilder_ builds the intent for this screen from a Context or either kind of fragment, and
 * for a result it starts from the support fragment, the framework fragment or the Activity.
 */
package com.telbevio.customer.view.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACCoupon_
  extends ACCoupon
  implements HasViews, OnViewChangedListener
{

  /**
   * Fired by each setContentView overload so the fields are bound again whenever the layout
   * changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The global notifier is swapped only for init_ and super.onCreate, so init_ registers on this
    // instance's notifier, and the previous one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Triggers onViewChanged, so binding and afterViews, including the coupon request, finish
    // before onCreate returns.
    setContentView(R.layout.ac_coupon);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a mismatched view type throws ClassCastException when the result
    // is assigned.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    // Attaches to whichever notifier is current, which onCreate has set to onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The layout is set before the notification so the lookups can find views.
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

  /**
   * The three factories differ only in the source they start from, and each targets ACCoupon_.
   */
  public static ACCoupon_.IntentBuilder_ intent(Context context) {
    return new ACCoupon_.IntentBuilder_(context);
  }

  public static ACCoupon_.IntentBuilder_ intent(Fragment fragment) {
    return new ACCoupon_.IntentBuilder_(fragment);
  }

  public static ACCoupon_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ACCoupon_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are looked up again from the current layout; a missing ID leaves its field null.
    tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
    lv_coupon = ((ListView) hasViews.internalFindViewById(R.id.lv_coupon));
    ly_default = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_default));
    // Only the back button gets a handler, and it routes to ACCoupon.onClick; if the view is
    // missing, no handler is attached.
    if (iv_back != null) {
      iv_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ACCoupon_ .this.onClick(view);
        }

      }
      );
    }
    // Runs after every field is set, since afterViews uses tv_title, iv_back and lv_coupon
    // directly.
    afterViews();
  }

  /**
   * Keeps whichever fragment it was built from so a result can go back to that fragment.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ACCoupon_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ACCoupon_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity serves as the context for the intent.
      super(fragment.getActivity(), ACCoupon_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ACCoupon_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Starting order: support fragment, then framework fragment, then Activity.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // If none of the three can take a result, the screen is started plainly and requestCode
          // is dropped.
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Built from the builder's context for calls chained after the start.
      return new PostActivityStarter(context);
    }

  }

}
