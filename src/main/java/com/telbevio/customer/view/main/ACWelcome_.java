/*
 * Subclasses the welcome activity to bind its layout views and to start it through an intent
 * builder. onCreate makes this instance's notifier current while registering itself as its
 * listener, runs the parent onCreate, restores the previous notifier, then sets the ac_welcome
 * layout. Every setContentView overload fires the notifier, which calls onViewChanged to look up
 * the pager and the dot strip and then run afterViews.
 */
package com.telbevio.customer.view.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACWelcome_
  extends ACWelcome
  implements HasViews, OnViewChangedListener
{

  /**
   * Owned by this instance; only listeners registered while it is the current notifier are told
   * when the content view changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must wrap init_ and super.onCreate so registration lands on this instance's
    // notifier, and restoring it afterwards keeps later objects from registering here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the restore, yet it still reaches onViewChanged because the listener
    // was already registered on the field's notifier during init_.
    setContentView(R.layout.ac_welcome);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookups search the activity's window, so they return null until a content view has been set.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying only after super.setContentView ensures the new views exist when onViewChanged
    // searches for them.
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

  public static ACWelcome_.IntentBuilder_ intent(Context context) {
    return new ACWelcome_.IntentBuilder_(context);
  }

  public static ACWelcome_.IntentBuilder_ intent(Fragment fragment) {
    return new ACWelcome_.IntentBuilder_(fragment);
  }

  public static ACWelcome_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new ACWelcome_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Both fields must be assigned before afterViews, which is the step that uses them.
    viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
    dotsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutDots));
    afterViews();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ACWelcome_.IntentBuilder_>
  {

    private androidx.fragment.app.Fragment fragmentSupport_;
    private android.app.Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, ACWelcome_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      // The fragment's hosting activity supplies the context that the intent is built against.
      super(fragment.getActivity(), ACWelcome_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ACWelcome_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The result target is chosen in order: support fragment, framework fragment, then an
      // Activity context. A plain context such as an application context cannot receive a result,
      // so it only starts the activity and requestCode is dropped.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
