/*
 * Subclass of ACAddress that binds its views and click handlers and then runs afterViews, all
 * while onCreate is running. onCreate registers this object as the listener on its own notifier,
 * lets the parent's onCreate run, and then sets the layout. Setting the layout notifies the
 * listener, which fills the @ViewById fields, connects all four clickable views to
 * ACAddress.onClick, and finally calls afterViews. IntentBuilder_ builds the intent that opens
 * this screen from a Context or either fragment type.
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

public final class ACAddress_
  extends ACAddress
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier; each setContentView overload fires it, so view binding follows any
   * layout change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The global notifier is swapped only around init_ and super.onCreate, so the registration in
    // init_ lands on this instance's notifier, and the previous one is then put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // The parent's onCreate, including its event-bus setup, runs before any view is bound.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call triggers onViewChanged and so afterViews; both therefore finish inside onCreate,
    // before the first onResume.
    setContentView(R.layout.ac_address);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to the caller's expected type; a view of the wrong class fails with
    // ClassCastException where the result is assigned.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    // Registers on whichever notifier is current at the time, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The layout is set first so that the lookups done by the listener can find views.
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
   * Each factory returns a fresh builder aimed at ACAddress_, so this subclass is the activity
   * that gets started.
   */
  public static ACAddress_.IntentBuilder_ intent(Context context) {
    return new ACAddress_.IntentBuilder_(context);
  }

  public static ACAddress_.IntentBuilder_ intent(Fragment fragment) {
    return new ACAddress_.IntentBuilder_(fragment);
  }

  public static ACAddress_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ACAddress_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is read again from the current layout; an ID that is missing leaves its field
    // null.
    lv_address = ((ListView) hasViews.internalFindViewById(R.id.lv_address));
    tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
    tv_billingaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_billingaddress));
    tv_shippingaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_shippingaddress));
    view_shippingaddress = hasViews.internalFindViewById(R.id.view_shippingaddress);
    view_billingaddress = hasViews.internalFindViewById(R.id.view_billingaddress);
    ly_default = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_default));
    tv_add = ((TextView) hasViews.internalFindViewById(R.id.tv_add));
    // The two tab containers have no field in ACAddress, so they are looked up only to attach
    // click handlers.
    View view_ly_billingaddress = hasViews.internalFindViewById(R.id.ly_billingaddress);
    View view_ly_shippingaddress = hasViews.internalFindViewById(R.id.ly_shippingaddress);
    // Each handler forwards to ACAddress.onClick, which switches on the view ID; a view that is
    // missing simply gets no handler and causes no error.
    if (iv_back != null) {
      iv_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ACAddress_ .this.onClick(view);
        }

      }
      );
    }
    if (view_ly_billingaddress!= null) {
      view_ly_billingaddress.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ACAddress_ .this.onClick(view);
        }

      }
      );
    }
    if (view_ly_shippingaddress!= null) {
      view_ly_shippingaddress.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ACAddress_ .this.onClick(view);
        }

      }
      );
    }
    if (tv_add != null) {
      tv_add.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ACAddress_ .this.onClick(view);
        }

      }
      );
    }
    // Called last, so afterViews can rely on every field above, with lv_address being the one it
    // dereferences.
    afterViews();
  }

  /**
   * Wraps the intent for ACAddress_. Whichever fragment was given is kept so that startForResult
   * can deliver the result to it rather than to its activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ACAddress_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ACAddress_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity acts as the context for the intent.
      super(fragment.getActivity(), ACAddress_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ACAddress_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Either fragment type gets the result back through its own startActivityForResult, passing
      // the options set on the builder.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so it falls back to a
            // plain start and requestCode is not used.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned for calls chained after the start, built with the builder's context.
      return new PostActivityStarter(context);
    }

  }

}
