/*
 * A checkout screen that loads the orders to pay for, the default shipping address and the
 * available payment methods, then submits the payment. onCreate binds the views and calls
 * initList. initList sends an address query, collects order IDs from the intent according to the
 * checkout type, and requests the checkout summary. When the summary arrives, it fills the list
 * and totals and then requests the payment methods, whose response builds the payment dialog.
 * Address clicks, dialog choices and the address picker's result fill selectedAddress and payment.
 * The checkout button sends them with the summary's order IDs. Each request names its success,
 * failure and token-loss handlers by string, matching the public methods here.
 */
package com.telbevio.customer.view.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.checkout.BMCheckOut;
import com.telbevio.customer.bean.checkout.BMGeneGroup;
import com.telbevio.customer.bean.checkout.HMMakePayment;
import com.telbevio.customer.bean.checkout.RMCheckOut;
import com.telbevio.customer.bean.checkout.RMGeneGroup;
import com.telbevio.customer.bean.shopcart.BMBusiness;
import com.telbevio.customer.bean.shopcart.BMShopcartProduct;
import com.telbevio.customer.bean.user.BMAddress;
import com.telbevio.customer.bean.user.RMAddressList;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.address.ACShippingAddress;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算
 */
public class ACCheckOut extends ACBaseCustomer implements View.OnClickListener {

    /**
     * Intent extra key whose int value selects product or bundle checkout.
     */
    public static final String CHECKOUT_TYPE = "CheckoutType";
    /**
     * These values are compared with the intent extra read with a default of 0, so a missing extra
     * matches neither mode.
     */
    public static final int CHECKOUT_TYPE_PRODUCT = 14454;
    public static final int CHECKOUT_TYPE_BUSINESS = 5775;
    /**
     * Used twice: as the incoming key for the JSON order list, and as the key of the address
     * returned by the picker.
     */
    public static final String DATA = "Data";
    /**
     * Fallback key in product mode, read only when the DATA extra is empty.
     */
    public static final String ORDER_LIST = "OrderList";
    /**
     * Sent with the address picker request and checked in onActivityResult.
     */
    public static final int REQUEST_CODE_ADDRESS = 4574;

    private TextView tv_totalPrice, tv_checkOut, tv_totalAmount, tv_discount, tv_title, tv_contact, tv_department, tv_address, tv_payment;
    private ListView listView;
    private ImageView iv_back;
    private LinearLayout ly_payment_methods, ly_address;
    /**
     * Only one of the two adapters is built, chosen by the checkout type in responseOrderList.
     */
    private ADProductItem adProductItem; //单品
    private ADBusinessItem adBusinessItem; //套餐
    private View headerView, footerView;
    private ArrayList<BMShopcartProduct> productList;
    private ArrayList<BMBusiness> businessList;
    private DialogPayment dialogPayment;
    /**
     * Null until responseOrderList runs. requestGeneGroup returns early while it is null, and
     * requestMakePayment reads its order list.
     */
    private RMCheckOut rmCheckOut;
    /**
     * Starts empty and is filled in list order from the intent. In product mode without DATA, it
     * is replaced by the ORDER_LIST extra.
     */
    private List<String> orderIdList = new ArrayList<>(); //被选产品的OrderId
    /**
     * Built up by the payment dialog callbacks; submission is refused while its payment type is
     * empty.
     */
    private HMMakePayment.Payment payment = new HMMakePayment.Payment();
    /**
     * Set by the primary address from the query or by the address picker's result; checkout is
     * blocked while it is null.
     */
    private BMAddress selectedAddress; //选中的地址
    private BMGeneGroup bmGeneGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this,true);
        setContentView(R.layout.ac_checkout);

        // bindViews must run first, because the responses started by initList write into the
        // header and footer views it finds.
        bindViews();
        initList();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.ly_address: //选择地址
                intent = new Intent(this, ACShippingAddress.class);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.ly_payment_methods: //选择支付方式
                // The dialog exists only after responseGeneGroup has run, so taps before that do
                // nothing.
                if (dialogPayment != null) {
                    dialogPayment.show();
                }
                break;
            case R.id.tv_checkOut: //下订单
                requestMakePayment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ACShippingAddress.RESULT_CODE with a non-null intent replaces the selected address. Any other
        // result keeps the primary address loaded at start.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == ACShippingAddress.RESULT_CODE && data != null) {
            // Reads the address back from the DATA extra as a Serializable and replaces the
            // current selection.
            BMAddress address = (BMAddress) data.getSerializableExtra(DATA);
            selectedAddress = address;
            // The contact name and phone are separated by four spaces, and city, state and street
            // are joined with no separator.
            tv_contact.setText(address.getContactName() + "    " + address.getPhone());
            tv_department.setText(address.getInstituteName());
            tv_address.setText(address.getCity() + address.getState() + address.getStreetLine1());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //==============================================================================================
    //一些方法
    //==============================================================================================
    private void initList() {
        //查询送货地址
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", UserUtil.getUserId(this));
        hashMap.put("AddressID", "");
        hashMap.put("AddressType", "S"); //B:帐单地址 S:送货地址
        // The success, failure and token-loss method names given here match the public methods of
        // this class. Results are delivered through this activity's handler.
        SimpleRequest simpleRequest = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.QUERY_ADDRESS)
                .setRequestParams(hashMap)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseShippingList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(simpleRequest);
        // Product mode prefers a JSON product list in DATA and falls back to a ready list of order
        // IDs.
        if (getIntent().getIntExtra(CHECKOUT_TYPE, 0) == CHECKOUT_TYPE_PRODUCT) { //单品
            if (!TextUtils.isEmpty(getIntent().getStringExtra(DATA))) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic ArrayList element type so
                // Gson can build BMShopcartProduct items.
                productList = gson.fromJson(getIntent().getStringExtra(DATA), new TypeToken<ArrayList<BMShopcartProduct>>() {
                }.getType());
                for (BMShopcartProduct product : productList) {
                    orderIdList.add(product.getOrderID());
                }
            } else {
                // Replaces the list instead of appending to it.
                orderIdList = getIntent().getStringArrayListExtra(ORDER_LIST);
            }
        } else if (getIntent().getIntExtra(CHECKOUT_TYPE, 0) == CHECKOUT_TYPE_BUSINESS) { //套餐
            // Bundle mode reads only DATA and has no ORDER_LIST fallback, so an empty DATA leaves
            // orderIdList empty.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(DATA))) {
                Gson gson = new Gson();
                businessList = gson.fromJson(getIntent().getStringExtra(DATA), new TypeToken<ArrayList<BMBusiness>>() {
                }.getType());
                for (BMBusiness business : businessList) {
                    orderIdList.add(business.getOrderID());
                }
            }
        }
        // Runs in every mode, including when the type matches neither, and sends whatever
        // orderIdList holds at that point.
        requestOrderList();
    }

    public void responseShippingList(String json) {
        Gson gson = new Gson();
        RMAddressList rmAddressList = gson.fromJson(json, RMAddressList.class);
        // Every address is checked, so when several are marked primary the last one in the list is
        // selected.
        for (BMAddress address : rmAddressList.getData()) {
            if (address.isPrimary()) {
                selectedAddress = address;
                tv_contact.setText(address.getContactName() + "    " + address.getPhone());
                tv_department.setText(address.getInstituteName());
                tv_address.setText(address.getCity() + address.getState() + address.getStreetLine1());
            }
        }
        // With no primary address the selection stays null, and the user has to pick one through
        // ly_address before checking out.
        if (selectedAddress == null) {
            ToastUtils.showShort("请选择送货地址");
        }
    }

    /**
     * 获取支付方式
     */
    private void requestGeneGroup() {
        // Runs only after the checkout summary exists, because the currency and amount come from
        // it.
        if (rmCheckOut == null) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserID", UserUtil.getUserId(this));
        hashMap.put("paymenttaxtype", "GP");
        hashMap.put("currency", String.valueOf(rmCheckOut.getData().getCurrencyCode()));
        // The amounts are sent as strings; for example, a total of 99.5f is sent as "99.5".
        hashMap.put("amount", String.valueOf(rmCheckOut.getData().getTotalAmount()));
        SimpleRequest simpleRequest = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_GENE_GROUP_METHODS)
                .setRequestParams(hashMap)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseGeneGroup")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(simpleRequest);
    }

    public void responseGeneGroup(String json) {
        Gson gson = new Gson();
        RMGeneGroup rmGeneGroup = gson.fromJson(json, RMGeneGroup.class);
        bmGeneGroup = rmGeneGroup.getData();
        //初始化支付方式dialog
        dialogPayment = new DialogPayment(this);
        dialogPayment.setBmGeneGroup(bmGeneGroup);
        dialogPayment.setCallBack(new DialogPayment.PaymentSelectCallBack() {
            @Override
            public void onSelectPO(String content) {
                tv_payment.setText(content);
                payment.setPaymentType("PO");
                // PO sets the type and number but leaves any earlier group payment ID in place.
                payment.setPoNumber(content);
            }

            @Override
            public void onSelectGeneGroup(BMGeneGroup.Item item) {
                tv_payment.setText(item.getText());
                // The tag keeps the chosen item on the view. GP mode leaves any earlier PO number
                // unchanged.
                tv_payment.setTag(item);
                payment.setPaymentType("GP");
                payment.setGroupPaymentID(item.getValue());
            }

            @Override
            public void onSelectOffline() {
                tv_payment.setText("线下支付");
                payment.setPaymentType("OFFLINE");
                // Offline payment clears the PO number but not a previously chosen group payment
                // ID.
                payment.setPoNumber("");
            }
        });
    }

    private void requestOrderList() {
        // The progress indicator is closed in responseOrderList, or in onRequestError if the
        // request fails.
        showProgress(this, getString(R.string.getinfo));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("OrderIDs", orderIdList);
        hashMap.put("userId", UserUtil.getUserId(this));
        SimpleRequest request = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.CHECK_OUT)
                .setRequestParams(hashMap)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseOrderList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(request);
    }

    public void responseOrderList(String json) {
        closeProgress();
        Gson gson = new Gson();
        // The JSON is parsed twice: Gson builds the model, and JSONObject reads the IsCompleted
        // flag. optBoolean returns false when the key is missing, so a missing flag also shows the
        // toast.
        rmCheckOut = gson.fromJson(json, RMCheckOut.class);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.optBoolean("IsCompleted")) {
                ToastUtils.showShort("用户信息不完善，请补充个人信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //获取支付方式
        requestGeneGroup();
        //列表
        if (getIntent().getIntExtra(CHECKOUT_TYPE, 0) == CHECKOUT_TYPE_PRODUCT) {
            adProductItem = new ADProductItem(this);
            adProductItem.refresh(rmCheckOut.getData().getOrderList());
            listView.setAdapter(adProductItem);
        } else if (getIntent().getIntExtra(CHECKOUT_TYPE, 0) == CHECKOUT_TYPE_BUSINESS) {
            adBusinessItem = new ADBusinessItem(this);
            adBusinessItem.refresh(rmCheckOut.getData().getOrderList());
            listView.setAdapter(adBusinessItem);
        }
        // The count checks add the header and footer only once, even if this response is handled
        // again.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
        }
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }
        //尾巴布局
        String symbol = rmCheckOut.getData().getDisplaySymbol();
        tv_totalAmount.setText(symbol + priceToString(rmCheckOut.getData().getTotalAmount()));
        tv_discount.setText(symbol + priceToString(rmCheckOut.getData().getDiscount()));
        tv_totalPrice.setText(symbol + priceToString(rmCheckOut.getData().getSubTotalAmount()));
    }

    private void requestMakePayment() {
        // The checks run in order: address first, then payment type. The first one missing stops
        // the request.
        if (selectedAddress == null) {
            ToastUtils.showShort("未选择收获地址");
            return;
        }
        if (TextUtils.isEmpty(payment.getPaymentType())) {
            ToastUtils.showShort("未选择支付方式");
            return;
        }
        showProgress(this, getString(R.string.getinfo));
        //请求
        HMMakePayment hmMakePayment = new HMMakePayment();
        hmMakePayment.setPayment(payment);
        hmMakePayment.setUserId(UserUtil.getUserId(this));
        // The order IDs come from the server's summary, not from orderIdList.
        hmMakePayment.setOrderIDs(new ArrayList<String>());
        for (BMCheckOut.BMOrder order : rmCheckOut.getData().getOrderList()) {
            hmMakePayment.getOrderIDs().add(order.getOrderID());
        }
        // Courier delivery is always sent as false.
        hmMakePayment.setNeedCourier(false);
        hmMakePayment.setShippingAddressId(selectedAddress.getAddressID());
        SimpleRequest simpleRequest = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.MAKE_PAYMENT)
                .setRequestObj(hmMakePayment)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseMakePayment")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(simpleRequest);
    }

    public void responseMakePayment(String json) {
        closeProgress();
        // Any successful response opens the result screen; finish removes checkout from the back
        // stack.
        redirectToActivity(this, ACCheckoutResult.class, null);
        finish();
    }

    public void onRequestError(SimpleRequest simpleRequest, String errMsg) {
        ToastUtils.showShort(errMsg);
        closeProgress();
    }

    /**
     * Token loss closes progress, clears the stored login, opens the login screen, and then closes
     * the other activities through ActivityManager.
     */
    public void onTokenLose(SimpleRequest simpleRequest, Response response, String json) {
        closeProgress();
        ToastUtils.showShort(getString(R.string.overtime));
        //清除登录信息
        UserUtil.clearLoginInfo(this);
        //转向登录页面
        redirectToActivity(this, ACLogin_.class, null);
        //关闭所有Activity, 除了当前Activity
        ActivityManager.getInstance().finishAllActivityExceptLast();
    }

    /**
     * 价格为整数时不显示小数部分
     */
    private String priceToString(float price) {
        // For example, 12.5 gives priceInt 12, a remainder of 0.5 greater than 0, and so "12.5";
        // 12.0 leaves no remainder and gives "12".
        int priceInt = (int) price;
        if (price - priceInt > 0)
            return String.valueOf(price);
        else
            return String.valueOf(priceInt);
    }

    private void bindViews() {
        listView = findViewById(R.id.listView);
        tv_totalPrice = findViewById(R.id.tv_totalPrice);
        tv_checkOut = findViewById(R.id.tv_checkOut);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);

        // The header and footer are inflated without a parent and added to the list only in
        // responseOrderList. Their click listeners are set here, so they work once attached.
        headerView = View.inflate(this, R.layout.view_checkout_header, null);
        ly_payment_methods = headerView.findViewById(R.id.ly_payment_methods);
        ly_address = headerView.findViewById(R.id.ly_address);
        tv_contact = headerView.findViewById(R.id.tv_contact);
        tv_department = headerView.findViewById(R.id.tv_department);
        tv_address = headerView.findViewById(R.id.tv_address);
        tv_payment = headerView.findViewById(R.id.tv_payment);

        footerView = View.inflate(this, R.layout.view_checkout_footer, null);
        tv_totalAmount = footerView.findViewById(R.id.tv_totalAmount);
        tv_discount = footerView.findViewById(R.id.tv_discount);

        // A null divider removes the lines between rows.
        listView.setDivider(null);
        tv_title.setText("填写订单");
        tv_title.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        iv_back.setVisibility(View.VISIBLE);
        ly_address.setOnClickListener(this);
        ly_payment_methods.setOnClickListener(this);
        tv_checkOut.setOnClickListener(this);
    }
}
