/*
 * Extends ACProfile to bind the layout's views, forward clicks to ACProfile.onClick and then call
 * afterViews. onCreate registers this instance on its own OnViewChangedNotifier. Each
 * setContentView overload then notifies it, so onViewChanged runs as soon as the layout exists.
 * IntentBuilder_ starts the screen from a Context, a platform Fragment or a support Fragment, and
 * routes results back to whichever one started it.
 */
package com.telbevio.customer.view.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.telbevio.customer.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ACProfile_
		extends ACProfile
		implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is swapped out so that init_ registers this listener on
		// onViewChangedNotifier_ alone. It is put back after super.onCreate so other screens keep
		// theirs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after super.onCreate, so ACProfile.onCreate has already set its event bus flag
		// before the view notification triggers afterViews and its profile request.
		setContentView(R.layout.ac_profile);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload notifies, so every later setContentView call rebinds the fields and runs
		// afterViews again, which sends another profile request.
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

	public static ACProfile_.IntentBuilder_ intent(Context context) {
		return new ACProfile_.IntentBuilder_(context);
	}

	public static ACProfile_.IntentBuilder_ intent(Fragment fragment) {
		return new ACProfile_.IntentBuilder_(fragment);
	}

	public static ACProfile_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
		return new ACProfile_.IntentBuilder_(supportFragment);
	}

	/**
	 * Looks up every view field by id and attaches click listeners only to views that exist.
	 * afterViews runs last, so all fields are assigned before it reads them.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		iv_back = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
		tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
		et_firstName = ((EditText) hasViews.internalFindViewById(R.id.et_firstName));
		et_lastName = ((EditText) hasViews.internalFindViewById(R.id.et_lastName));
		tv_id = ((TextView) hasViews.internalFindViewById(R.id.tv_id));
		et_phone = ((EditText) hasViews.internalFindViewById(R.id.et_phone));
		tv_email = ((TextView) hasViews.internalFindViewById(R.id.tv_email));
		et_piid = ((TextView) hasViews.internalFindViewById(R.id.et_piid));
		tv_piemail = ((TextView) hasViews.internalFindViewById(R.id.tv_piemail));
		et_insititution = ((EditText) hasViews.internalFindViewById(R.id.et_insititution));
		et_department = ((EditText) hasViews.internalFindViewById(R.id.et_department));
		et_piFirstName = ((EditText) hasViews.internalFindViewById(R.id.et_piFirstName));
		et_piLastName = ((EditText) hasViews.internalFindViewById(R.id.et_piLastName));
		tv_editAndDone = ((TextView) hasViews.internalFindViewById(R.id.tv_editAndDone));
		ly_addAddress = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_addAddress));
		if (iv_back != null) {
			iv_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ACProfile_.this.onClick(view);
				}
			});
		}
		if (tv_editAndDone != null) {
			tv_editAndDone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ACProfile_.this.onClick(view);
				}
			});
		}
		afterViews();
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<ACProfile_.IntentBuilder_>
	{

		private Fragment fragment_;
		private androidx.fragment.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, ACProfile_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// fragment.getActivity() supplies the context. The fragment itself is kept so
			// startForResult can deliver the result to it rather than to its activity.
			super(fragment.getActivity(), ACProfile_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
			super(fragment.getActivity(), ACProfile_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A support fragment is tried first, then a platform fragment, then an Activity
			// context. Any other context falls back to startActivity, which returns no result for
			// requestCode.
			if (fragmentSupport_ != null) {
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
