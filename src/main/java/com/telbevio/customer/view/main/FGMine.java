/*
 * Builds the account page: it inflates a layout, sends taps on its entries to one click handler,
 * and routes each tap to another screen. Most entries send a signed-out user to the login screen
 * instead. Each time the fragment becomes visible or resumes, a signed-in user's profile is
 * fetched through OkRequest. That request names its success, failure and token-loss callbacks as
 * strings, so renaming those methods detaches them from the request. The profile that comes back
 * is cached and later handed to the profile screen.
 */
package com.telbevio.customer.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.user.BMUserProfile;
import com.telbevio.customer.bean.user.RMProfile;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.telbevio.customer.view.contacts.ACAbout_;
import com.telbevio.customer.view.contacts.ACContacts_;
import com.telbevio.customer.view.contacts.ACFAQ_;
import com.telbevio.customer.view.gift.ACGiftList_;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.orders.ACOrders_;
import com.telbevio.customer.view.settings.ACSetting_;
import com.telbevio.customer.view.user.ACAddress_;
import com.telbevio.customer.view.user.ACCoupon_;
import com.telbevio.customer.view.user.ACProfile_;
import com.telbevio.customer.view.widget.ACProductHelp;
import com.telbevio.customer.view.widget.WebActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Response;

public class FGMine extends FGBaseFragmentation implements View.OnClickListener {

    private ImageView iv_settings;
    private ImageView iv_notification;
    private ImageView iv_head;
    private TextView tv_username;
    private LinearLayout ly_order_draft;
    private LinearLayout ly_order_wait;
    private LinearLayout ly_order_in_process;
    private LinearLayout ly_order_completed;
    private LinearLayout ly_order_all;
    private LinearLayout ly_couponCenter;
    private LinearLayout ly_myCoupon;
    private LinearLayout ly_myGift;
    private LinearLayout ly_faq;
    private LinearLayout ly_address;
    private LinearLayout ly_contact;
    private LinearLayout ly_aboutGenwiz;
    private LinearLayout ly_productHelp;
    /**
     * Null until the first profile reply arrives, and onClick branches on that. It is only ever
     * replaced by a newer reply.
     */
    private BMUserProfile userProfile;
    /**
     * Assigned in onCreateView before bindViews runs, because bindViews looks up every child view
     * through it.
     */
    private View rootView;

    /**
     * Creates the fragment with an empty arguments bundle, since nothing is read from it.
     */
    public static FGMine newInstance() {
        Bundle args = new Bundle();
        FGMine fragment = new FGMine();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates fg_mine without a parent, so the container passed in is not used. The view is bound
     * before being returned so its click listeners are in place before it is shown.
     */
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fg_mine, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * Refreshes the name label each time the fragment is shown again. A signed-out user sees the
     * fixed login/register prompt instead, and no request is made.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (UserUtil.isLogined(getContext())) {
            getUserProfile();
        } else {
            tv_username.setText("登录/注册");
        }
    }


    /**
     * Runs the same check as onSupportVisible on the activity-resume path. The label is therefore
     * refreshed whichever of the two callbacks fires.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtil.isLogined(getContext())) {
            getUserProfile();
        } else {
            tv_username.setText("登录/注册");

        }
    }

    /**
     * Every view wired in bindViews reports here. Each case checks the login state again at tap
     * time, so a user who signed out elsewhere is sent to ACLogin_.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.tv_username:
                if (UserUtil.isLogined(getContext())) {
                    // With no cached profile yet, a progress dialog is shown and the profile is
                    // fetched again. A later tap then opens the profile screen. Each of the three
                    // request callbacks closes that dialog.
                    if (userProfile != null) {
                        Bundle bundle = new Bundle();
                        // The cached bean travels under the key "profile". putSerializable
                        // requires BMUserProfile to be Serializable.
                        bundle.putSerializable("profile", userProfile);
                        redirectToActivity(getContext(), ACProfile_.class,bundle);
                    }else {
                        showProgress(this, getString(R.string.getinfo));
                        getUserProfile();
                    }
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            case R.id.iv_notification:
                if (UserUtil.isLogined(getContext())) {
                    // Opens an in-app web page titled for online customer service, only for
                    // signed-in users.
                    WebActivity.start("在线客服", "https://chat.example/WebOperator/Operator/ChatMobile.aspx");
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            case R.id.iv_settings:
                if (UserUtil.isLogined(getContext())) {
                    startActivity(new Intent(getContext(), ACSetting_.class));
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            // All five order entries open ACOrders_ and differ only in the int under
            // "SeletctIndex". The values are 1 for draft, 2 for waiting, 3 for in process, 4 for
            // completed and 0 for all.
            case R.id.ly_order_draft: {
                if (UserUtil.isLogined(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("SeletctIndex", 1);
                    redirectToActivity(getContext(), ACOrders_.class, bundle);
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            }
            case R.id.ly_order_wait: {
                if (UserUtil.isLogined(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("SeletctIndex", 2);
                    redirectToActivity(getContext(), ACOrders_.class, bundle);
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            }
            case R.id.ly_order_in_process: {
                if (UserUtil.isLogined(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("SeletctIndex", 3);
                    redirectToActivity(getContext(), ACOrders_.class, bundle);
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            }
            case R.id.ly_order_completed: {
                if (UserUtil.isLogined(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("SeletctIndex", 4);
                    redirectToActivity(getContext(), ACOrders_.class, bundle);
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            }
            case R.id.ly_order_all: {
                if (UserUtil.isLogined(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("SeletctIndex", 0);
                    redirectToActivity(getContext(), ACOrders_.class, bundle);
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            }
            case R.id.ly_myCoupon: {
                if (UserUtil.isLogined(getContext())) {
                    startActivity(new Intent(getContext(), ACCoupon_.class));
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            }
            case R.id.ly_myGift: {
                if (UserUtil.isLogined(getContext())) {
                    startActivity(new Intent(getContext(), ACGiftList_.class));
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            }
            case R.id.ly_address: {
                if (UserUtil.isLogined(getContext())) {
                    startActivity(new Intent(getContext(), ACAddress_.class));
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            }
            // The FAQ, contact, about and product-help entries open without a login check.
            case R.id.ly_faq: {
                startActivity(new Intent(getContext(), ACFAQ_.class));
                break;
            }
            case R.id.ly_contact: {
                startActivity(new Intent(getContext(), ACContacts_.class));
                break;
            }
            case R.id.ly_aboutGenwiz: {
                startActivity(new Intent(getContext(), ACAbout_.class));
                break;
            }
            case R.id.ly_productHelp: {
                startActivity(new Intent(getContext(), ACProductHelp.class));
                break;
            }
        }
    }

    /**
     * 获得用户中心的用户信息
     */
    private void getUserProfile() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUserId(getContext()));

        // Sends a GET to APIData.USER_PROFILE through this fragment's handler, with this fragment
        // as the target. responseUserProfile, onRequestError and onTokenLose are the string-named
        // callbacks.
        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.USER_PROFILE)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseUserProfile")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * Parses the reply into RMProfile and stores the reward points, favorite order count and first
     * and last names through UserUtil. The label is then set from UserUtil.getUserName, so it
     * shows the stored value rather than reading the bean directly.
     */
    public void responseUserProfile(String response) {
        Gson gson = new Gson();
        RMProfile rmProfile = gson.fromJson(response, RMProfile.class);
        BMUserProfile profile = rmProfile.getAppCustomerUser();
        UserUtil.saveProfile(getActivity(), rmProfile.getTotalAvailableRewardPoints(), rmProfile.getTotalFavoriteOrderCount(),
                profile.getUserFirstName(), profile.getUserLastName());
        // Caches the bean so the next tap on the head or name opens ACProfile_ directly.
        userProfile = rmProfile.getAppCustomerUser();
        tv_username.setText(UserUtil.getUserName(getContext()));
        closeProgress();
    }

    /**
     * Shows the error text in a short toast and closes any progress dialog opened by onClick.
     */
    public void onRequestError(SimpleRequest request, String error) {
        ToastUtils.showShort(error);
        closeProgress();
    }

    /**
     * Handles an expired session: it tells the user, wipes the stored login, opens ACLogin_, and
     * then asks ActivityManager to finish every activity except the last one.
     */
    public void onTokenLose(SimpleRequest request, Response response, String error) {
        closeProgress();
        Toast.makeText(getContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
        UserUtil.clearLoginInfo(getContext());
        redirectToActivity(this, ACLogin_.class, null);
        ActivityManager.getInstance().finishAllActivityExceptLast();
    }

    /**
     * Finds each child view in rootView and registers this fragment as its click listener. If an
     * ID is missing from fg_mine, findViewById returns null and the matching setOnClickListener
     * call throws.
     */
    private void bindViews() {
        iv_settings = rootView.findViewById(R.id.iv_settings);
        iv_notification = rootView.findViewById(R.id.iv_notification);
        iv_head = rootView.findViewById(R.id.iv_head);
        tv_username = rootView.findViewById(R.id.tv_username);
        ly_order_draft = rootView.findViewById(R.id.ly_order_draft);
        ly_order_wait = rootView.findViewById(R.id.ly_order_wait);
        ly_order_in_process = rootView.findViewById(R.id.ly_order_in_process);
        ly_order_completed = rootView.findViewById(R.id.ly_order_completed);
        ly_order_all = rootView.findViewById(R.id.ly_order_all);
        ly_couponCenter = rootView.findViewById(R.id.ly_couponCenter);
        ly_myCoupon = rootView.findViewById(R.id.ly_myCoupon);
        ly_myGift = rootView.findViewById(R.id.ly_myGift);
        ly_faq = rootView.findViewById(R.id.ly_faq);
        ly_address = rootView.findViewById(R.id.ly_address);
        ly_contact = rootView.findViewById(R.id.ly_contact);
        ly_aboutGenwiz = rootView.findViewById(R.id.ly_aboutGenwiz);
        ly_productHelp = rootView.findViewById(R.id.ly_productHelp);

        iv_settings.setOnClickListener(this);
        iv_notification.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        tv_username.setOnClickListener(this);
        ly_order_draft.setOnClickListener(this);
        ly_order_wait.setOnClickListener(this);
        ly_order_in_process.setOnClickListener(this);
        ly_order_completed.setOnClickListener(this);
        ly_order_all.setOnClickListener(this);
        ly_couponCenter.setOnClickListener(this);
        ly_myCoupon.setOnClickListener(this);
        ly_myGift.setOnClickListener(this);
        ly_faq.setOnClickListener(this);
        ly_address.setOnClickListener(this);
        ly_contact.setOnClickListener(this);
        ly_aboutGenwiz.setOnClickListener(this);
        ly_productHelp.setOnClickListener(this);
    }
}
