/*
 * Shows the current user's shipping addresses (type "S") in a pull-to-refresh list and hands the
 * tapped one back to whoever opened this screen. Every onResume calls autoRefresh, whose listener
 * runs initList to POST the query. The request builder then calls back responseShippingList,
 * onRequestError or onTokenLose, which are named only as strings with this activity as target, so
 * the compiler won't catch a renamed or re-signatured method. The edit and add actions open
 * ACAddEditAddress, and coming back re-runs the load through onResume. bindViews must run in
 * onCreate because onResume and the callbacks use the views and adapter it sets up.
 */
package com.telbevio.customer.view.address;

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
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.user.BMAddress;
import com.telbevio.customer.bean.user.RMAddressList;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import okhttp3.Response;

public class ACShippingAddress extends ACBaseCustomer implements View.OnClickListener {

    private SmartRefreshLayout srl_refresh;
    private RecyclerView rcv_list;
    private LinearLayout ly_default;
    private ImageView iv_back;
    private TextView tv_title,tv_add;

    public static final int REQUEST_CODE = 0xdc7d;
    /**
     * Result code set when a row is picked; the caller reads the chosen address from the DATA
     * extra.
     */
    public static final int RESULT_CODE = 0x5ff2;

    /**
     * Intent extra key under which the picked BMAddress is returned.
     */
    public static final String DATA = "Data";

    private ADAddress adAddress;


    /**
     * Both a manual pull and the autoRefresh in onResume end up here, so every reload goes through
     * initList.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            initList();
        }
    };

    /**
     * A row tap ends this screen with a result, while an edit tap opens the editor and keeps this
     * screen underneath.
     */
    private ADAddress.CallBack callBack = new ADAddress.CallBack() {
        @Override
        public void onItemClick(BMAddress data, int position) {
            Intent intent = new Intent();
            // putExtra only accepts this because BMAddress is Parcelable or Serializable, so the
            // caller gets it back through the same extra.
            intent.putExtra(DATA, data);
            setResult(RESULT_CODE, intent);
            finish();
        }

        @Override
        public void onItemEdit(BMAddress data, int position) {
            Intent intent = new Intent(ACShippingAddress.this, ACAddEditAddress.class);
            // The editor is told the mode, which address to load, and that it is a shipping ("S")
            // address.
            intent.putExtra("StartMode", ACAddEditAddress.MODE_EDIT);
            intent.putExtra("AddressId", data.getAddressID());
            intent.putExtra("AddressType", "S");
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this,true);
        setContentView(R.layout.ac_shipping_address);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes additions or edits made in ACAddEditAddress show up when
        // the user returns.
        srl_refresh.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the back and add views get this listener in bindViews, so no other ids reach this
        // switch.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(ACShippingAddress.this, ACAddEditAddress.class);
                intent.putExtra("StartMode", ACAddEditAddress.MODE_ADD);
                intent.putExtra("AddressType", "S");
                startActivity(intent);
                break;
        }
    }



    /**
     * Sends the user id and address type "S" as POST parameters and names the methods the request
     * layer should call on success, failure or lost token.
     */
    private void initList(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserID", UserUtil.getUserId(this));
        map.put("AddressID","");
        map.put("AddressType","S");
        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.QUERY_ADDRESS)
                .setRequestParams(map)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseShippingList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * Parses the JSON into RMAddressList and replaces the adapter's whole list with its data. A
     * response whose data list is null would make the adapter's addAll throw a
     * NullPointerException.
     */
    public void responseShippingList(String msg){

        RMAddressList rmAddressList = new Gson().fromJson(msg,RMAddressList.class);

        adAddress.refresh(rmAddressList.getData());
        // Checks the adapter's list after the refresh, so an empty reply shows the ly_default
        // placeholder instead of a blank list.
        if (adAddress.getDataList().size() == 0){
            ly_default.setVisibility(View.VISIBLE);
        }else {
            ly_default.setVisibility(View.GONE);
        }
        srl_refresh.finishRefresh();
    }

    /**
     * Shows the error text and ends the refresh as failed; the rows already on screen are left as
     * they were.
     */
    public void onRequestError(SimpleRequest request, String error) {
        ToastUtils.showShort(error);
        closeProgress();
        srl_refresh.finishRefresh(false);
    }

    /**
     * Login info is cleared before the redirect, and the login screen is requested before the
     * activity stack is trimmed to its last entry.
     */
    public void onTokenLose(SimpleRequest request, Response response, String tokenStatus) {
        closeProgress();
        ToastUtils.showShort(getString(R.string.overtime));
        UserUtil.clearLoginInfo(ACShippingAddress.this);
        redirectToActivity(ACShippingAddress.this, ACLogin_.class, null);
        ActivityManager.getInstance().finishAllActivityExceptLast();
        srl_refresh.finishRefresh(false);
    }

    /**
     * Finds the views, makes the header's back, title and add items visible, and wires the click,
     * refresh and adapter callbacks.
     */
    private void bindViews() {
        srl_refresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rcv_list = (RecyclerView) findViewById(R.id.rcv_list);
        ly_default = (LinearLayout) findViewById(R.id.ly_default);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_add = (TextView) findViewById(R.id.tv_add);

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_add.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);

        srl_refresh.setOnRefreshListener(onRefreshListener);
        // The adapter must exist before the first refresh in onResume, because
        // responseShippingList writes into it.
        adAddress = new ADAddress(this);
        rcv_list.setLayoutManager(new LinearLayoutManager(this));
        rcv_list.setAdapter(adAddress);

        adAddress.setCallBack(callBack);
        tv_title.setText("收货地址");

    }

}
