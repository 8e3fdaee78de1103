/*
 * Shows the cart's business orders with per-item and select-all checks, a running total and
 * checkout of the checked items. initList loads the whole list in one request, and
 * responseShopCart resets the footer to nothing selected. The adapter callback recomputes the
 * count and total on each item check, and a removal posts a delete and then reloads the list. The
 * select-all image's tag holds a Boolean that onClick reads, so bindViews sets it before any click
 * is possible. Request results come back through methods named by string to the request builder.
 */
package com.telbevio.customer.view.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.shopcart.BMBusiness;
import com.telbevio.customer.bean.shopcart.RMBusiness;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.telbevio.customer.view.checkout.ACCheckOut;
import com.telbevio.customer.view.login.ACLogin_;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * ShopcartMethods lets the parent cart start the first load through doRefresh and check
 * isInitList.
 */
public class FGBusinessOfShopCart extends FGBaseFragmentation implements View.OnClickListener, FGShopcart.ShopcartMethods{


    private View rootView;
    private SmartRefreshLayout srl_refresh;
    private ListView listView;
    private LinearLayout ly_default;
    private LinearLayout ly_selectAll;
    private TextView tv_nextToCheckOut;
    private LinearLayout ly_checkOut;
    private TextView tv_delete;
    private ImageView iv_checked;
    private TextView tv_totalPrice;

    private ADBusiness adBusiness;

    /**
     * Pull-to-refresh reloads the whole list.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            initList();
        }
    };

    private ADBusiness.CallBack callBack = new ADBusiness.CallBack() {
        @Override
        public void onItemCheck(BMBusiness data, int position) {
            // Recomputed from every item rather than adjusted by one. For example, checked totals
            // of 10.5 and 20 give a count of 2, a total of "30.5" and, if those are the only two
            // items, a checked select-all image.
            int itemsCount = 0;
            float totalPrice = 0;
            for (BMBusiness business :
                    adBusiness.getDataList()) {
                if (business.isChecked()){
                    itemsCount ++;
                    totalPrice += business.getTotalAmount();
                }
            }
            tv_totalPrice.setText(priceToString(totalPrice));
            if (itemsCount == adBusiness.getDataList().size()){
                iv_checked.setTag(true);
                iv_checked.setImageResource(R.mipmap.check_box);
            } else {
                iv_checked.setTag(false);
                iv_checked.setImageResource(R.mipmap.check_box_none);
            }
            tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), String.valueOf(itemsCount)));
        }

        @Override
        public void onItemRemove(BMBusiness data, int position) {
            removeItem(data);
        }
    };

    /**
     * Set to true when a load starts and back to false on error or token loss, so the parent can
     * try the first load again.
     */
    private boolean isInitList = false;


    public static FGBusinessOfShopCart newInstance(){
        Bundle args = new Bundle();
        FGBusinessOfShopCart businessOfShopCart = new FGBusinessOfShopCart();
        businessOfShopCart.setArguments(args);
        return businessOfShopCart;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.item_shopcart_bussiness, null);
        bindViews();
        return rootView;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_selectAll:
                // Unboxes the tag, which bindViews and responseShopCart always set to a Boolean; a
                // click flips every item and the footer together.
                if ((Boolean) iv_checked.getTag()){
                    adBusiness.setAllChecked(false);
                    iv_checked.setTag(false);
                    iv_checked.setImageResource(R.mipmap.check_box_none);
                    tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), "0"));
                    tv_totalPrice.setText(String.valueOf(0));
                } else {
                    adBusiness.setAllChecked(true);
                    iv_checked.setTag(true);
                    iv_checked.setImageResource(R.mipmap.check_box);
                    // Every item is now checked, so the count is the list size.
                    tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), String.valueOf(adBusiness.getDataList().size())));
                    float totalPrice = 0;
                    for (BMBusiness bmBusiness :
                            adBusiness.getDataList()) {
                        totalPrice += bmBusiness.getTotalAmount();
                    }
                    tv_totalPrice.setText(priceToString(totalPrice));
                }
                break;
            case R.id.tv_nextToCheckOut:
                // The checked items, in list order, are sent to checkout as JSON under "Data".
                List<BMBusiness> selectedItems = new ArrayList<>();
                for (BMBusiness business :
                        adBusiness.getDataList()) {
                    if (business.isChecked()){
                        selectedItems.add(business);
                    }
                }
                // With nothing selected a short toast is shown and checkout does not open.
                if (selectedItems.size() == 0){
                    ToastUtils.showShort("还没有选择产品");
                    return;
                }
                Intent intent = new Intent(getContext(), ACCheckOut.class);
                intent.putExtra("CheckoutType", ACCheckOut.CHECKOUT_TYPE_BUSINESS);
                intent.putExtra("Data", new Gson().toJson(selectedItems));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void doRefresh(boolean justHandle) {
        // autoRefresh plays the refresh animation and, through onRefreshListener, calls initList;
        // false loads without the animation.
        if (justHandle){
            srl_refresh.autoRefresh();
        } else {
            initList();
        }
    }

    @Override
    public boolean isInitList() {
        return isInitList;
    }


    private void initList(){
        isInitList = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", UserUtil.getUserId(getContext()));
        // Page 0 with the largest page size fetches everything at once, which is why
        // responseShopCart ends load-more as having no more data.
        params.put("pageIndex", 0);
        params.put("pageSize", Integer.MAX_VALUE);
        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.SHOP_CART_BUSINESS)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseShopCart")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * After the adapter gets the new list, the header and footer are reset to no selection, a
     * count of 0 and a total of 0.
     */
    public void responseShopCart(String json){

        RMBusiness rmBusiness = new Gson().fromJson(json, RMBusiness.class);
        adBusiness.refresh(rmBusiness.getData());
        tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), "0"));
        iv_checked.setTag(false);
        iv_checked.setImageResource(R.mipmap.check_box_none);
        srl_refresh.finishRefresh();
        // The empty-state layout is shown only when the list is empty.
        if (adBusiness.getDataList().size() == 0){
            ly_default.setVisibility(View.VISIBLE);
        } else {
            ly_default.setVisibility(View.GONE);
        }
        srl_refresh.finishLoadMoreWithNoMoreData();
        tv_totalPrice.setText(String.valueOf(0));
    }

    /**
     * Sends the single order id inside a list under CheckoutModel.OrderIDs; the progress dialog
     * stays up until a success or error method closes it.
     */
    private void removeItem(BMBusiness data){
        showProgress(this, getString(R.string.getinfo));
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> checkoutModel = new HashMap<>();
        List<String> orderIds = new ArrayList<>();
        orderIds.add(data.getOrderID());
        checkoutModel.put("OrderIDs", orderIds);
        params.put("CheckoutModel", checkoutModel);
        params.put("UserId", UserUtil.getUserId(getContext()));
        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.REMOVE_SHOPPING_CART)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseRemoveItem")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * Reloads the whole list instead of removing the row locally, which also resets the selection.
     */
    public void responseRemoveItem(String json){
        closeProgress();
        initList();
    }


    /**
     * Ends the pull-to-refresh as failed and clears isInitList so a later doRefresh loads again.
     */
    public void onRequestError(SimpleRequest simpleRequest, String message){
        ToastUtils.showShort(message);
        closeProgress();
        srl_refresh.finishRefresh(false);
        isInitList = false;
    }

    /**
     * Clears the stored login, opens the login screen and finishes every activity except the last
     * one.
     */
    public void onTokenLose(SimpleRequest request, Response response, String message){
        closeProgress();
        ToastUtils.showShort(getString(R.string.overtime));
        UserUtil.clearLoginInfo(getContext());
        redirectToActivity(this, ACLogin_.class, null);
        ActivityManager.getInstance().finishAllActivityExceptLast();
        srl_refresh.finishRefresh(false);
        isInitList = false;
    }

    /**
     * Leaves out the decimal part when there is none: 30.0f gives "30" and 30.5f gives "30.5".
     */
    private String priceToString(float price){
        int integer = (int) price;
        if (price - integer > 0){
            return String.valueOf(price);
        } else {
            return String.valueOf(integer);
        }
    }

    private void bindViews(){
        srl_refresh = rootView.findViewById(R.id.srl_refresh);
        listView = rootView.findViewById(R.id.listView);
        ly_default = rootView.findViewById(R.id.ly_default);
        ly_selectAll = rootView.findViewById(R.id.ly_selectAll);
        tv_nextToCheckOut = rootView.findViewById(R.id.tv_nextToCheckOut);
        ly_checkOut = rootView.findViewById(R.id.ly_checkOut);
        tv_delete = rootView.findViewById(R.id.tv_delete);
        iv_checked = rootView.findViewById(R.id.iv_checked);
        tv_totalPrice = rootView.findViewById(R.id.tv_totalPrice);

        // The adapter is created with the view and gets the callback that keeps the footer in step
        // with item checks and removals.
        adBusiness = new ADBusiness(getContext());
        listView.setAdapter(adBusiness);
        listView.setVerticalScrollBarEnabled(false);
        iv_checked.setTag(false);
        tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), "0"));

        adBusiness.setCallBack(callBack);

        ly_selectAll.setOnClickListener(this);
        iv_checked.setTag(false);
        srl_refresh.setOnRefreshListener(onRefreshListener);

        tv_nextToCheckOut.setOnClickListener(this);

    }
}
