/*
 * Shows the signed-in user's coupons in a pull-to-refresh list and returns the one the user picks.
 * bindViews sets up the views and adapter, then autoRefresh fires onRefreshListener, which calls
 * initList to send a GET with the user id. The request layer reports back by method name on this
 * activity: responseCoupon fills the adapter, onRequestError shows the error, and onTokenLose
 * sends the user to the login screen; each of the three ends the refresh. Tapping a coupon sends
 * its code both as the activity result and as an EventBus event, then closes the screen.
 */
package com.telbevio.customer.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.coupon.BMCoupon;
import com.telbevio.customer.bean.coupon.RMCoupon;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.shopcart.EventCouponCode;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ACProductCoupon extends ACBaseCustomer implements View.OnClickListener {

    /**
     * Extra key that holds the chosen coupon's electronic code in the result intent.
     */
    public static final String COUPON_CODE = "CouponCode";
    /**
     * Passed to setResult instead of RESULT_OK, so a caller must compare the result code against
     * this value.
     */
    public static final int RESULT_CODE = 9372;
    private SmartRefreshLayout srl_refresh;
    private RecyclerView rcv_list;
    private ADProductCoupon adProductCoupon;
    private LinearLayout ly_default;

    private ImageView iv_back;
    private TextView tv_title;


    /**
     * Both a pull gesture and autoRefresh in bindViews arrive here, so every refresh reloads the
     * whole list.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            initList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_coupon);
        BarUtils.setStatusBarLightMode(this, true);

        bindViews();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {

            finish();
        }
    }

    private void initList() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId(this));
        map.put("selectedCoupon", "");
        // The success, failure and token-lost handlers are named as strings, so renaming
        // responseCoupon, onRequestError or onTokenLose, or changing their parameters, stops their
        // calls.
        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_COUPON)
                .setRequestParams(map)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseCoupon")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    public void responseCoupon(String json) {


        // With non-empty data the adapter gets the list and the placeholder hides; the comment
        // below covers the empty case.
        RMCoupon rmCoupon = new Gson().fromJson(json, RMCoupon.class);
        // With null or empty data, the adapter is emptied and only the placeholder is shown.
        if (ObjectUtils.isNotEmpty(rmCoupon.getData())) {

            adProductCoupon.refresh(rmCoupon.getData());
            ly_default.setVisibility(View.GONE);
        } else {

            adProductCoupon.refresh(new ArrayList<>());
            ly_default.setVisibility(View.VISIBLE);
        }
        // finishRefresh is reached on both branches, so the spinner stops whether or not coupons
        // came back.
        srl_refresh.finishRefresh();
    }

    public void onRequestError(SimpleRequest request, String error) {
        ToastUtils.showShort(error);
        // Passing false ends the refresh as failed, not successful.
        srl_refresh.finishRefresh(false);
    }


    public void onTokenLose(SimpleRequest request, Response response, String error) {
        ToastUtils.showShort(getString(R.string.overtime));
        // Stored login data is cleared before the login screen opens, and only then are the other
        // activities in ActivityManager finished.
        UserUtil.clearLoginInfo(ACProductCoupon.this);
        startActivity(new Intent(this, ACLogin_.class));
        ActivityManager.getInstance().finishAllActivityExceptLast();
        srl_refresh.finishRefresh(false);
    }

    private void bindViews() {
        srl_refresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rcv_list = (RecyclerView) findViewById(R.id.rcv_list);
        ly_default = findViewById(R.id.ly_default);
        srl_refresh.setOnRefreshListener(onRefreshListener);

        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.coupon_));


        // The adapter and its callback are set before autoRefresh, so responseCoupon always has an
        // adapter to fill.
        adProductCoupon = new ADProductCoupon(this);
        adProductCoupon.setCallBack(callBack);
        rcv_list.setLayoutManager(new LinearLayoutManager(this));
        rcv_list.setAdapter(adProductCoupon);

        // autoRefresh triggers onRefreshListener, which calls initList, so the list loads without
        // any gesture.
        srl_refresh.autoRefresh();
    }

    private ADProductCoupon.CallBack callBack = new ADProductCoupon.CallBack() {
        @Override
        public void onItemClick(BMCoupon bmCoupon, int position) {
            // The code goes out twice, as a result intent for callers that started this screen for
            // a result and as an EventCouponCode for EventBus subscribers, and finish then closes
            // the screen.
            Intent data = new Intent();
            data.putExtra(COUPON_CODE, bmCoupon.getElectronicCouponCode());
            setResult(RESULT_CODE, data);
            EventBus.getDefault().post(new EventCouponCode(bmCoupon.getElectronicCouponCode()));
            finish();
        }
    };
}
