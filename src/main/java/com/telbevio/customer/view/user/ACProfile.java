/*
 * Shows and edits the signed-in customer's profile. afterViews fills the form from any "profile"
 * extra, then always requests a fresh copy through APIUser. The ETProfile reply reaches getProfile
 * on the main thread, which stores it in user, saves summary fields through UserUtil and calls
 * update to refill the form. The save button runs bindPI, which checks the form and posts the
 * fields to UPDATE_USER_PROFILE_URL. The shared taskId ties the profile request to the three
 * EventBus handlers.
 */
package com.telbevio.customer.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.user.BMUserProfile;
import com.telbevio.customer.bean.user.ETProfile;
import com.telbevio.customer.bean.user.HMProfile;
import com.telbevio.customer.bean.user.RMProfile;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestCallback;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.address.ACAddEditAddress;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_profile)
public class ACProfile extends ACBaseCustomer {

	public static final String TAG = "ACProfile";
	public static final String UPDATE_USER_PROFILE_URL = FinalData.BASE_URL + "/api/customer/MyAccount/UpdateUserInfo";
	@ViewById(R.id.iv_back)
	ImageView iv_back;
	@ViewById(R.id.tv_title)
	TextView tv_title;

	@ViewById(R.id.et_firstName)
	EditText et_firstName;
	@ViewById(R.id.et_lastName)
	EditText et_lastName;
	@ViewById(R.id.tv_id)
	TextView tv_id;
	@ViewById(R.id.et_phone)
	EditText et_phone;
	@ViewById(R.id.tv_email)
	TextView tv_email;
	@ViewById(R.id.et_piid)
	TextView	et_piid;
	@ViewById(R.id.tv_piemail)
	TextView tv_piemail;
	@ViewById(R.id.et_insititution)
	EditText et_insititution;
	@ViewById(R.id.et_department)
	EditText et_department;
	@ViewById(R.id.et_piFirstName)
	EditText et_piFirstName;
	@ViewById(R.id.et_piLastName)
	EditText et_piLastName;
	@ViewById(R.id.tv_editAndDone)
	TextView tv_editAndDone;
	@ViewById(R.id.ly_addAddress)
	LinearLayout ly_addAddress;


	BMUserProfile user;
	private int taskId = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set ahead of super.onCreate, so the flag is already in place when the base class's
		// onCreate runs; the @Subscribe handlers below rely on event bus delivery.
		setNeedEventBus(true);
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	void afterViews() {
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText(getString(R.string.profile));

		// A profile passed by the caller is shown at once so the form is not blank while loading;
		// the request below runs either way and getProfile later overwrites these values.
		user = (BMUserProfile) getIntent().getExtras().getSerializable("profile");
		if (user != null) {
			update();
		}

		showProgress(this, getString(R.string.getinfo));
		// getProfile acts only on an ETProfile whose taskId matches the one passed here.
		APIUser.getProfile(this, new HMProfile(UserUtil.getUserId(this)), new ETProfile(taskId, new RMProfile()));
	}

	/**
	 * Requires user to be non-null. Name fields are filled crosswise: et_firstName holds the last
	 * name and et_lastName the first name, and the PI name fields do the same. bindPI reverses
	 * this when saving, so both methods must change together.
	 */
	private void update() {
		closeProgress();
		et_firstName.setText(user.getUserLastName());
		et_lastName.setText(user.getUserFirstName());
		tv_id.setText(user.getAccountID());
		et_phone.setText(user.getPhone1());
		tv_email.setText(user.getUserEmail());
		et_piFirstName.setText(user.getPILastName());
		et_piLastName.setText(user.getPIFirstName());
		// et_piid shows the PI email, while tv_piemail shows the lab leader email.
		et_piid.setText(user.getPIEmail());
		tv_piemail.setText(user.getPILabLeaderEmail());
		et_insititution.setText(user.getCompanyName());
		et_department.setText(user.getDepartment());
		tv_editAndDone.setVisibility(View.VISIBLE);
		tv_editAndDone.setText("保存");
		// Once a PI is bound, the three PI fields take no focus or input and a tap only shows a
		// toast; bindPI still sends their values.
		if (user.isBindPI()) {
			et_piFirstName.setFocusable(false);
			et_piLastName.setFocusable(false);
			et_piid.setFocusable(false);
			et_piFirstName.setEnabled(false);
			et_piLastName.setEnabled(false);
			et_piid.setEnabled(false);
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ToastUtils.showShort("当前状态不可编辑PI信息");
				}
			};
			et_piFirstName.setOnClickListener(onClickListener);
			et_piLastName.setOnClickListener(onClickListener);
			et_piid.setOnClickListener(onClickListener);
		}
		// The add-address row appears only while the default address is not complete. Its listener
		// reads the user field when tapped, so it uses whichever profile was stored last.
		if (user.isDefaultAddressIsPerfect()) {
			ly_addAddress.setVisibility(View.GONE);
		} else {
			ly_addAddress.setVisibility(View.VISIBLE);
			ly_addAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// No default address id opens the editor with MODE_ADD and no id. An
					// existing id opens it with MODE_EDIT and that AddressId.
					if (TextUtils.isEmpty(user.getDefaultAddressID())) {
						Bundle bundle = new Bundle();
						bundle.putString("AddressType", "S");
						bundle.putInt("StartMode", ACAddEditAddress.MODE_ADD);
						redirectToActivity(ACProfile.this, ACAddEditAddress.class, bundle);
					}
					else {
						Bundle bundle = new Bundle();
						bundle.putString("AddressType", "S");
						bundle.putInt("StartMode", ACAddEditAddress.MODE_EDIT);
						bundle.putString("AddressId", user.getDefaultAddressID());
						redirectToActivity(ACProfile.this, ACAddEditAddress.class, bundle);
					}
				}
			});
		}
	}

	/**
	 * View ids decide the action for the two bound views.
	 */
	@Click({R.id.iv_back, R.id.tv_editAndDone})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_editAndDone:
				bindPI();
				break;
			default:
				break;
		}
	}
	/**
	 * Saves the whole profile, not just PI data. Checks run in order and stop at the first empty
	 * field with a toast, so only one message shows per tap. Fields not on the form are copied
	 * from user, which must already be loaded.
	 */
	public void bindPI() {
		if (TextUtils.isEmpty(et_lastName.getText()) || TextUtils.isEmpty(et_firstName.getText())) {
			ToastUtils.showShort("姓名不完整");
			return;
		}

		if (TextUtils.isEmpty(et_piLastName.getText()) || TextUtils.isEmpty(et_piFirstName.getText())) {
			ToastUtils.showShort("PI姓名不完整");
			return;
		}

		if (TextUtils.isEmpty(et_phone.getText())) {
			ToastUtils.showShort("电话信息不完整");
			return;
		}

		if (TextUtils.isEmpty(et_insititution.getText())) {
			ToastUtils.showShort("公司信息不完整");
			return;
		}

		if (TextUtils.isEmpty(et_department.getText())) {
			ToastUtils.showShort("部门信息不完整");
			return;
		}

		showProgress(this, getString(R.string.getinfo));
		// Keys cross the swapped fields back: et_lastName goes out as UserFirstName and
		// et_firstName as UserLastName, matching update.
		Map<String, Object> params = new HashMap<>();
		params.put("UserID",UserUtil.getUserId(this));
		params.put("UserFirstName", et_lastName.getText().toString().trim());
		params.put("UserLastName", et_firstName.getText().toString().trim());
		params.put("UserStatusCd", user.getUserStatusCd());
		params.put("UserEmail", user.getUserEmail());
		params.put("CreatedDttm", user.getCreatedDttm());
		params.put("Phone1", et_phone.getText().toString().trim());
		params.put("PhoneExt1", user.getPhoneExt1());
		params.put("PIFirstName", et_piLastName.getText().toString().trim());
		params.put("PILastName", et_piFirstName.getText().toString().trim());
		// Built as PILastName followed by PIFirstName with no separator; for example "Li" and
		// "Wei" give "LiWei".
		params.put("PIFullName", et_piFirstName.getText().toString().trim() + et_piLastName.getText().toString().trim());
		params.put("PIEmail", et_piid.getText().toString().trim());
		params.put("PILabLeaderEmail", user.getPILabLeaderEmail());
		params.put("SalesEmail", user.getSalesEmail());
		params.put("SalesName", user.getSalesName());
		params.put("SalesPhone", user.getSalesPhone());
		params.put("CompanyName", et_insititution.getText().toString().trim());
		params.put("Department", et_department.getText().toString().trim());
		params.put("AccountID", user.getAccountID());
		// The result comes to this RequestCallback, not to the EventBus handlers; both branches
		// close the progress dialog. user is not refreshed after a successful save.
		OkRequest.request(new SimpleRequest.Builder().setHandler(getHandler()).setUrl(UPDATE_USER_PROFILE_URL).setRequestObj(params).setTarget(this).setRequestMethod(RequestMethod.POST).setRequestCallback(new RequestCallback() {
			@Override
			public void onSuccess(SimpleRequest simpleRequest, Response response, String s) {
				ToastUtils.showShort("保存成功");
				closeProgress();
			}

			@Override
			public void onFailed(SimpleRequest simpleRequest, String s) {
				super.onFailed(simpleRequest, s);
				ToastUtils.showShort(s);
				closeProgress();
			}
		}).build());
	}

	/**
	 * Replaces user with the server copy before update, so later saves copy their non-form fields
	 * from it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getProfile(ETProfile event) {
		if (event.taskId == taskId) {
			RMProfile rm = (RMProfile) event.httpResponse;
			this.user = rm.getAppCustomerUser();
			UserUtil.saveProfile(this, rm.getTotalAvailableRewardPoints(), rm.getTotalFavoriteOrderCount(), user.getUserFirstName(), user.getUserLastName());
			update();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void httpError(ETHttpError event) {
		if (event.taskId == taskId) {
			Toast.makeText(getApplicationContext(), event.getErrorDescription(), Toast.LENGTH_LONG).show();
			closeProgress();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void tokenloss(ETTokenLoss event) {
		if (event.taskId == taskId) {
			closeProgress();
			Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
			UserUtil.clearLoginInfo(this);
			redirectToActivity(this, ACLogin_.class, null);
			ActivityManager.getInstance().finishAllActivityExceptLast();
		}
	}

}
