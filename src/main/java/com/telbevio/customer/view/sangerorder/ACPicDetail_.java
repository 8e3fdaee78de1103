/*
 * Subclass of ACPicDetail that binds its views and click handlers once a content view is set, and
 * builds intents that launch it. onCreate registers this activity on its own notifier while
 * super.onCreate runs, restores the previous notifier, then sets the ac_picdetail layout. Each
 * setContentView override fires that notifier, so onViewChanged looks up the views, attaches
 * listeners that all forward to onClick, and finally calls afterViews.
 */
package com.telbevio.customer.view.sangerorder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACPicDetail_
  extends ACPicDetail
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this activity; init_ registers the activity on it while it is the current
   * notifier, and every setContentView call below fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this activity's notifier current around init_ and super.onCreate sends the
    // registration to it; restoring the returned notifier afterwards leaves the shared current
    // notifier as it was before the call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate and the restore, so the notifyViewChanged that
    // follows binds views after the superclass setup has finished.
    setContentView(R.layout.ac_picdetail);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookups go through the activity's own hierarchy, so they find nothing before a content view
    // is set.
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  public static ACPicDetail_.IntentBuilder_ intent(Context context) {
    return new ACPicDetail_.IntentBuilder_(context);
  }

  public static ACPicDetail_.IntentBuilder_ intent(Fragment fragment) {
    return new ACPicDetail_.IntentBuilder_(fragment);
  }

  public static ACPicDetail_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ACPicDetail_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A field is null when its id is absent from the layout, and the null checks below then skip
    // its listener.
    iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
    vp_pic = ((ViewPager) hasViews.internalFindViewById(R.id.vp_pic));
    // These three views are held only as locals because they only route clicks; all four listeners
    // call the same onClick, which has to tell them apart by view id.
    View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
    View view_ly_chooseold = hasViews.internalFindViewById(R.id.ly_chooseold);
    View view_iv_choose = hasViews.internalFindViewById(R.id.iv_choose);
    if (iv_back!= null) {
      iv_back.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          ACPicDetail_.this.onClick(view);
        }
      });
    }
    if (view_tv_confirm!= null) {
      view_tv_confirm.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          ACPicDetail_.this.onClick(view);
        }
      });
    }
    if (view_ly_chooseold!= null) {
      view_ly_chooseold.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          ACPicDetail_.this.onClick(view);
        }
      });
    }
    if (view_iv_choose!= null) {
      view_iv_choose.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ACPicDetail_.this.onClick(view);
        }
      });
    }
    // afterViews runs last, after iv_back and vp_pic are assigned or left null.
    afterViews();
  }

  /**
   * Intent builder targeting ACPicDetail_; the constructor that is used decides which fragment, if
   * any, receives the result.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ACPicDetail_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ACPicDetail_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the context, so the fragment must be attached when the
      // builder is created.
      super(fragment.getActivity(), ACPicDetail_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ACPicDetail_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Result delivery prefers the AndroidX fragment, then the framework fragment, then an
      // Activity context; a plain Context cannot receive a result, so it is started with
      // startActivity and the request code is not used.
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
