/*
 * Shows the logged-in user's cart products in a pull-to-refresh list and keeps the select-all box,
 * checked count and price totals in step with each row's checked flag. When the user proceeds, it
 * passes the checked rows to checkout as JSON. Network calls go through OkRequest with this
 * fragment as target, and replies come back by method name: responseShopCart after a load,
 * responseAddToCart after an edit and responseRemoveItem after a delete, the last two each
 * reloading the whole list. The isInitList flag is set when a load starts and cleared on failure
 * or token loss, so the parent page can pick how to refresh. bindViews must run in onCreateView
 * before doRefresh or any callback, because they all touch the bound views and the adapter.
 */
package com.telbevio.customer.view.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telbevio.customer.bean.product.BMProductInfo;
import com.telbevio.customer.bean.product.HMAddToCart;
import com.telbevio.customer.bean.product.HMCalcEstimatedPrice;
import com.telbevio.customer.bean.shopcart.BMShopcartProduct;
import com.telbevio.customer.bean.shopcart.RMShopcartProduct;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Implements ShopcartMethods so the parent FGShopcart can trigger reloads and read the load state
 * without knowing this class's internals.
 */
public class FGProductOfShopCart extends FGBaseFragmentation implements View.OnClickListener, FGShopcart.ShopcartMethods {

    private View rootView;

    private SmartRefreshLayout srl_refresh;
    private ListView listView;
    private LinearLayout ly_default;
    private LinearLayout ly_selectAll;
    private TextView tv_nextToCheckOut;
    private ImageView iv_checked;
    private LinearLayout ly_checkOut;
    private TextView tv_delete;
    private TextView tv_totalPrice;
    private TextView tv_discountPrice;

    /**
     * Owns the cart rows and their checked flags; every count and total below is recomputed from
     * adProduct.getDataList().
     */
    private ADProduct adProduct;

    /**
     * The Bundle is empty; no arguments are read by this page.
     */
    public static FGProductOfShopCart newInstance() {

        Bundle args = new Bundle();

        FGProductOfShopCart fragment = new FGProductOfShopCart();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, and bindViews runs before the view is returned so every field
        // is ready once onCreateView completes.
        rootView = View.inflate(getContext(), R.layout.item_shopcart_product, null);

        bindViews();

        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ly_selectAll:

                // The tag holds the select-all state as a Boolean; bindViews and responseShopCart
                // always set it, so the cast never sees a missing tag.
                if ((boolean) iv_checked.getTag()) {

                    adProduct.setAllChecked(false);

                    iv_checked.setTag(false);
                    iv_checked.setImageResource(R.mipmap.check_box_none);

                    // Unchecking everything resets the count and both totals to zero directly
                    // instead of summing anything.
                    tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), "0"));
                    tv_totalPrice.setText(String.valueOf(0));
                    tv_discountPrice.setText(String.valueOf(0));

                } else {

                    adProduct.setAllChecked(true);

                    iv_checked.setTag(true);
                    iv_checked.setImageResource(R.mipmap.check_box);

                    // The count is the number of rows, not units: three rows with quantities 2, 1
                    // and 5 show "3".
                    tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), String.valueOf(adProduct.getDataList().size())));

                    float totalPrice = 0;
                    float discountPrice = 0;

                    for (BMShopcartProduct product : adProduct.getDataList()) {

                        totalPrice = totalPrice + product.getTotalAmount();
                        discountPrice = discountPrice + product.getDiscountAmount();
                    }

                    tv_totalPrice.setText(priceToString(totalPrice));
                    // The total goes through priceToString, so 15.0 shows "15", while the discount
                    // keeps String.valueOf and shows "15.0".
                    tv_discountPrice.setText(String.valueOf(discountPrice));
                }

                break;

            case R.id.tv_nextToCheckOut:

                // Collects only checked rows and adds up their quantities so the two guards below
                // can reject empty selections.
                List<BMShopcartProduct> dataList = new ArrayList<>();
                int counter = 0;

                for (BMShopcartProduct product : adProduct.getDataList()) {

                    if (product.isChecked()) {
                        dataList.add(product);
                        counter += product.getQuantity();
                    }
                }

                if (dataList.size() == 0) {
                    ToastUtils.showShort("还没有选择产品");
                    return;
                }

                // Rows can be checked while all their quantities are 0, for example two rows at 0
                // each; that case is stopped here as well.
                if (counter == 0) {
                    ToastUtils.showShort("产品数量为0，不能提交订单");
                    return;
                }

                // The checkout screen receives the product checkout type and the checked rows
                // serialised as a JSON list under "Data".
                Intent intent = new Intent(getContext(), ACCheckOut.class);
                intent.putExtra("CheckoutType", ACCheckOut.CHECKOUT_TYPE_PRODUCT);
                String json = new Gson().toJson(dataList);
                intent.putExtra("Data", json);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void doRefresh(boolean onlyRefreshInfo) {

        // true starts the layout's animated refresh, whose onRefresh listener then calls initList;
        // false calls initList directly with no spinner.
        if (onlyRefreshInfo)
            srl_refresh.autoRefresh();
        else
            initList();
    }

    /**
     * Becomes true when a load is sent, stays true after success, and is reset only by
     * onRequestError or onTokenLose.
     */
    private boolean isInitList = false;

    @Override
    public boolean isInitList() {
        return isInitList;
    }

    private void initList() {

        // Set before the reply arrives, so a request still in flight already counts as loaded for
        // the parent's check.
        isInitList = true;

        HashMap<String, Object> param = new HashMap<>();

        param.put("UserId", UserUtil.getUserId(getContext()));
        // Page 0 with Integer.MAX_VALUE rows fetches the whole cart at once, which is why
        // load-more is closed after every load.
        param.put("pageIndex", 0);
        param.put("pageSize", Integer.MAX_VALUE);

        // The success, failure and token-loss handlers are found by these name strings on this
        // target, so they must match the public methods below.
        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.SHOP_CART_PRODUCT)
                .setRequestParams(param)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseShopCart")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * 成功获取购物车商品信息
     */
    public void responseShopCart(String json) {

        // The parsed rows replace the adapter's list in full.
        RMShopcartProduct info = new Gson().fromJson(json, RMShopcartProduct.class);

        adProduct.refresh(info.getData());

        // After every reload the header shows nothing selected: count 0, box unchecked and totals
        // 0.
        tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), "0"));
        iv_checked.setTag(false);
        iv_checked.setImageResource(R.mipmap.check_box_none);

        srl_refresh.finishRefresh();

        // The placeholder layout appears only when the cart came back empty.
        if (adProduct.getDataList().size() == 0) {
            ly_default.setVisibility(View.VISIBLE);
        } else {
            ly_default.setVisibility(View.GONE);
        }

        srl_refresh.finishLoadMoreWithNoMoreData();

        tv_totalPrice.setText(String.valueOf(0));
        tv_discountPrice.setText(String.valueOf(0));
    }

    /**
     * Shared failure handler for list loads and deletes; clearing isInitList makes the parent use
     * the animated refresh next time.
     */
    public void onRequestError(SimpleRequest request, String msg) {

        ToastUtils.showShort(msg);
        closeProgress();

        srl_refresh.finishRefresh(false);
        isInitList = false;
    }

    /**
     * Expired login: stored login data is cleared, the login screen opens, all activities except
     * the last are finished, and the list counts as not loaded.
     */
    public void onTokenLose(SimpleRequest request, Response response, String error) {

        closeProgress();
        ToastUtils.showShort(getString(R.string.overtime));

        UserUtil.clearLoginInfo(getContext());

        redirectToActivity(this, ACLogin_.class, null);

        ActivityManager.getInstance().finishAllActivityExceptLast();

        srl_refresh.finishRefresh(false);
        isInitList = false;
    }

    /**
     * 编辑产品信息
     */
    public void editProduct(BMShopcartProduct product) {

        // Rebuilds a full add-to-cart request from the row's current quantity, rule and specs,
        // reusing its existing order id and coupon codes.
        HMAddToCart parameter = new HMAddToCart();
        parameter.setUserId(UserUtil.getUserId(getContext()));
        parameter.setLoginName(UserUtil.getLoginName(getContext()));
        parameter.setUserName(UserUtil.getUserName(getContext()));
        parameter.setOrderId(product.getOrderID());
        parameter.setPromotionCode(product.getPromotionCode());
        parameter.setElectronicCouponCode(product.getElectronicCouponCode());
        parameter.setProductId(product.getProductId());
        parameter.setServiceItemType(product.getServiceItemType());
        parameter.setCreatedDttm(product.getCreatedDttm());

        HMCalcEstimatedPrice.Item item = new HMCalcEstimatedPrice.Item();
        parameter.setItem(item);
        item.setSpecs(new ArrayList<>());
        item.setQuantity(product.getQuantity());

        BMProductInfo.BMRules rule = null;

        // When several rules share the row's rule id, the last one wins, and its catalog stock
        // goes into the request.
        for (BMProductInfo.BMRules temp : product.getRules()) {

            if (temp.getId().equals(product.getRuleId())) {

                parameter.setCatalogStock(temp.getCatalogStock());

                rule = temp;
            }
        }

        // No matching rule means no request is sent; the list is reloaded from the server instead.
        if (rule == null) {
            doRefresh(false);
            return;
        }

        // Specs are added in the rule's value order: with rule values [a, b] and row specs b, a,
        // c, the item gets a then b, and c is left out.
        for (String specId : rule.getItemSpecValues()) {

            for (BMProductInfo.BMSpecs temp : product.getSpecs()) {

                if (specId.equals(temp.getId())) {
                    item.getSpecs().add(temp);
                }
            }
        }

        parameter.setItem(item);

        parameter.setDepartmentId(product.getDepartmentId());
        parameter.setSubmissionID(product.getSubmissionId());

        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.ADD_TO_CART)
                .setRequestObj(parameter)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseAddToCart")
                .setFailedMethod("onEditRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * On failure the list is reloaded so local changes, such as a quantity already set in
     * onProductEdit, are replaced by server data.
     */
    public void onEditRequestError(SimpleRequest request, String msg) {

        ToastUtils.showShort(msg);
        closeProgress();

        doRefresh(false);
    }

    /**
     * The reply body is not read; the whole list is fetched again to show the server's state.
     */
    public void responseAddToCart(String json) {

        initList();
    }

    // ============================================================== 删除Item
    private void removeItem(BMShopcartProduct product) {

        // The progress dialog is closed by responseRemoveItem or by the error and token-loss
        // handlers.
        showProgress(this, getString(R.string.getinfo));

        HashMap<String, Object> param = new HashMap<>();

        param.put("OrderId", product.getOrderID());
        param.put("UserId", UserUtil.getUserId(getContext()));

        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.DISCARD_ORDER)
                .setRequestParams(param)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseRemoveItem")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    public void responseRemoveItem(String json) {

        closeProgress();
        initList();
    }

    /**
     * Drops a trailing ".0" for whole non-negative prices: 12.0 gives "12", while 12.5 gives
     * "12.5".
     */
    private String priceToString(float price) {

        int i = (int) price;

        if (price - i > 0)
            return String.valueOf(price);
        else
            return String.valueOf(i);
    }

    private void bindViews() {

        srl_refresh = rootView.findViewById(R.id.srl_refresh);
        listView = rootView.findViewById(R.id.listView);
        ly_default = rootView.findViewById(R.id.ly_default);
        ly_selectAll = rootView.findViewById(R.id.ly_selectAll);
        tv_nextToCheckOut = rootView.findViewById(R.id.tv_nextToCheckOut);
        ly_checkOut = rootView.findViewById(R.id.ly_checkOut);
        tv_delete = rootView.findViewById(R.id.tv_delete);
        iv_checked = rootView.findViewById(R.id.iv_checked);
        tv_totalPrice = rootView.findViewById(R.id.tv_totalPrice);
        tv_discountPrice = rootView.findViewById(R.id.tv_discountPrice);

        // The adapter gets its row callbacks before it is attached, so early row events reach
        // itemCallBack.
        adProduct = new ADProduct(getContext());
        adProduct.setCallBack(itemCallBack);
        listView.setAdapter(adProduct);
        listView.setVerticalScrollBarEnabled(false);

        srl_refresh.setOnRefreshLoadMoreListener(refreshLoadMoreListener);

        ly_selectAll.setOnClickListener(this);

        // Starting with a Boolean tag lets the cast in onClick work before any list has loaded.
        iv_checked.setTag(false);

        tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), "0"));
        tv_nextToCheckOut.setOnClickListener(this);
    }

    private OnRefreshLoadMoreListener refreshLoadMoreListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            initList();
        }

        // Left empty because initList already fetches every row and load-more is closed after each
        // load.
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        }
    };

    /**
     * Row events from the adapter; check changes update only the header, while edits and removals
     * go to the server.
     */
    private ADProduct.CallBack itemCallBack = new ADProduct.CallBack() {
        @Override
        public void onItemCheck(BMShopcartProduct product, int position) {

            // Totals are recomputed over all rows on every toggle: checked rows at 10 and 5.5 give
            // a total of "15.5" and a count of 2.
            int checkedNumb = 0;
            float totalPrice = 0;
            float discountPrice = 0;

            for (BMShopcartProduct temp : adProduct.getDataList()) {

                if (temp.isChecked()) {

                    checkedNumb++;
                    totalPrice = totalPrice + temp.getTotalAmount();
                    discountPrice = discountPrice + temp.getDiscountAmount();
                }
            }

            // The currency symbol comes from the row just toggled and is put in front of both
            // totals; with no symbol the numbers are shown alone.
            String displaySymbol = "";

            if (!TextUtils.isEmpty(product.getDisplaySymbol())) {
                displaySymbol = product.getDisplaySymbol();
            }

            tv_totalPrice.setText(displaySymbol + priceToString(totalPrice));
            tv_discountPrice.setText(displaySymbol + String.valueOf(discountPrice));

            // The select-all box turns on only when every row is checked.
            if (checkedNumb == adProduct.getDataList().size()) {

                iv_checked.setTag(true);
                iv_checked.setImageResource(R.mipmap.check_box);

            } else {

                iv_checked.setTag(false);
                iv_checked.setImageResource(R.mipmap.check_box_none);
            }

            tv_nextToCheckOut.setText(String.format(getString(R.string.nextStep), String.valueOf(checkedNumb)));
        }

        @Override
        public void onRulesClick(BMShopcartProduct product, int position) {

            // On confirm the dialog refreshes the rows and sends the clicked row to the server,
            // then closes; its loading events drive this page's progress dialog.
            DialogEditRules dialogEditRules = new DialogEditRules(getActivity());
            dialogEditRules.init(product);
            dialogEditRules.setCallBack(new DialogEditRules.CallBack() {
                @Override
                public void onProductEdit(BMShopcartProduct entity) {

                    adProduct.notifyDataSetChanged();
                    editProduct(product);
                    dialogEditRules.dismiss();
                }

                @Override
                public void onLoading() {
                    showProgress(FGProductOfShopCart.this, getString(R.string.getinfo));
                }

                @Override
                public void onLoadingFinish() {
                    closeProgress();
                }
            });
            dialogEditRules.show();
        }

        @Override
        public void onProductEdit(BMShopcartProduct product, int position, int quantity) {

            // The new quantity is applied locally first so the row shows it at once, then sent; a
            // failure reloads the list.
            product.setQuantity(quantity);
            adProduct.notifyDataSetChanged();
            editProduct(product);
        }

        @Override
        public void onItemRemove(BMShopcartProduct product, int position) {

            removeItem(product);
        }
    };
}
