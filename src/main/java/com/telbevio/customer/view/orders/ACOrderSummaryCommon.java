/*
 * Shows one order's summary and, when allowed, fetches its result document and opens it. onCreate
 * binds the views, takes the BMOrder from the intent extra "order" and requests the summary by its
 * id. responseOrderSummary fills the fields from the JSON Data map and decides whether the
 * get-result button is clickable. Clicking that button picks a download call by business line and
 * service item type, and tags the request with this instance's taskId. EventBus delivers download,
 * HTTP-error and token-loss events on the main thread, and each handler acts only on events that
 * carry that taskId.
 */
package com.telbevio.customer.view.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.bean.ETDownloadSuccess;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.bean.orders.HMDefaultDownload;
import com.telbevio.customer.bean.orders.HMGSDownload;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.MapUtil;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ACOrderSummaryCommon extends ACBaseCustomer implements View.OnClickListener {

    /**
     * Random per-instance id that ties EventBus events to the requests started here. Events tagged
     * by other screens fail the taskId checks and are ignored.
     */
    private int taskId = UUID.randomUUID().hashCode();
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvTrackingnum, tvTime, tvExpectDeliveryData, tvName, tvPhone, tvAddress,
            tvOrdername, tvOrderremark, tvOrderservice, tvOrdertype, tvPriority, tvOrderstate, tvDiscountamount,
            tvShippingamount, tvTaxamount, tvSubTotalamount, tvTotalamount,
            tvGetresult, tvStatus;
    private BMOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is in place ahead of the base class's setup. The
        // @Subscribe handlers below rely on EventBus events.
        this.setNeedEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_summary_common);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTrackingnum = (TextView) findViewById(R.id.tv_trackingnum);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvExpectDeliveryData = (TextView) findViewById(R.id.tv_expectDeliveryData);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvOrdername = (TextView) findViewById(R.id.tv_ordername);
        tvOrderremark = (TextView) findViewById(R.id.tv_orderremark);
        tvOrderservice = (TextView) findViewById(R.id.tv_orderservice);
        tvOrdertype = (TextView) findViewById(R.id.tv_ordertype);
        tvPriority = (TextView) findViewById(R.id.tv_priority);
        tvOrderstate = (TextView) findViewById(R.id.tv_orderstate);
        tvDiscountamount = (TextView) findViewById(R.id.tv_discountamount);
        tvShippingamount = (TextView) findViewById(R.id.tv_shippingamount);
        tvTaxamount = (TextView) findViewById(R.id.tv_taxamount);
        tvSubTotalamount = (TextView) findViewById(R.id.tv_subTotalamount);
        tvTotalamount = (TextView) findViewById(R.id.tv_totalamount);
        tvGetresult = (TextView) findViewById(R.id.tv_getresult);
        tvStatus = (TextView) findViewById(R.id.tv_status);

        // order must be present, because initList, onClick and responseOrderSummary all read it
        // without a null check.
        order = (BMOrder) getIntent().getSerializableExtra("order");
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("订单摘要");
        this.initList();
        // Only the back button is wired here. tvGetresult gets this listener later, in
        // responseOrderSummary, when download is allowed.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //获取资料
            case R.id.tv_getresult:
                int businessLine = order.getBusinessLine();//服务线
                switch (businessLine) {
                    case 2:
                        showProgress(this, getString(R.string.getinfo));
                        APIOrders.downloadGS(this, new HMGSDownload(order.getOrderId()), new ETDownloadSuccess(taskId));
                        break;
                    case 3:
                        break;
                    case 4:
                        // Both branches end in break, so case 4 never falls through into case 5.
                        if (order.getServiceItemType() != 402) {
                            showProgress(this, getString(R.string.getinfo));
                            APIOrders.downloadOligo(this, new HMDefaultDownload(order.getOrderId()), new ETDownloadSuccess(taskId));
                            break;
                        } else {//miniGene
                            showProgress(this, getString(R.string.getinfo));
                            APIOrders.downloadMiniGENE(this, new HMDefaultDownload(order.getOrderId()), new ETDownloadSuccess(taskId));
                            break;
                        }
                    case 5:
                        switch (order.getServiceItemType()) {
                            case 5011:
                                showProgress(this, getString(R.string.getinfo));
                                APIOrders.downloadNGS(this, new HMDefaultDownload(order.getOrderId()), new ETDownloadSuccess(taskId));//NGS下载文档
                                break;
                            default:
                                break;
                        }
                        break;
                    case 7:
                        showProgress(this, getString(R.string.getinfo));
                        APIOrders.downloadNGS(this, new HMDefaultDownload(order.getOrderId()), new ETDownloadSuccess(taskId));//NGS下载文档
                        break;

                    case 10:
                        switch (order.getServiceItemType()) {
                            case 1002:
                            case 1005:
                            case 1012:
                                showProgress(this, getString(R.string.getinfo));
                                APIOrders.downloadNGS(this, new HMDefaultDownload(order.getOrderId()), new ETDownloadSuccess(taskId));//NGS下载文档
                                break;
                            default:
                                break;
                        }
                        break;
                    case 12:
                        showProgress(this, getString(R.string.getinfo));
                        //NGS下载文档
                        APIOrders.downloadNGS(this, new HMDefaultDownload(order.getOrderId()), new ETDownloadSuccess(taskId));
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void initList() {
        // The progress shown here is closed by whichever of responseOrderSummary, onRequestError
        // or onTokenLose runs.
        showProgress(this, getString(R.string.getinfo));
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderID", order.getOrderId());
        // The success, failure and token-loss callbacks are given as method-name strings that
        // match the public methods below. Renaming either side means updating the other.
        OkRequest.request(new SimpleRequest.Builder().setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_COMMON_ORDER_SUMMARY)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseOrderSummary")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    @SuppressWarnings("unchecked")
    public void responseOrderSummary(String response) {
        closeProgress();
        // Parsed into a generic map so fields are read by key. Gson turns nested JSON objects into
        // maps, which is why the sections below are cast to Map.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        Map<String, Object> responseMap = GsonUtils.fromJson(response, type);
        Map<String, Object> resultData = (Map<String, Object>) responseMap.get("Data");
        tvTrackingnum.setText(MapUtil.getStr(resultData, "TrackingNumber", ""));
        tvTime.setText(MapUtil.getStr(resultData, "CreatedDttmShortDate", ""));
        tvOrderremark.setText(MapUtil.getStr(resultData, "OrderComment", ""));
        Map<String, Object> deliveryModelMap = (Map<String, Object>) resultData.get("DeliveryModel");
        // Each nested section is optional. An absent or empty one leaves its views as the layout
        // set them.
        if (!ObjectUtils.isEmpty(deliveryModelMap)) {
            tvExpectDeliveryData.setText(MapUtil.getStr(deliveryModelMap, "ExpectedDeliveryDate", ""));
        }
        Map<String, Object> customInfoMap = (Map<String, Object>) resultData.get("CustInfo");
        if (!ObjectUtils.isEmpty(customInfoMap)) {
            tvName.setText(MapUtil.getStr(customInfoMap, "UserLastName", ""));
            // The name is the last name followed directly by the first name with no separator,
            // e.g. "Li" and "Ming" display as "LiMing".
            tvName.append(MapUtil.getStr(customInfoMap, "UserFirstName", ""));
            tvPhone.setText(MapUtil.getStr(customInfoMap, "Phone1", ""));
        }
        Map<String, Object> orderAddressMap = (Map<String, Object>) resultData.get("OrderAddress");
        if (!ObjectUtils.isEmpty(orderAddressMap)) {
            tvAddress.setText(MapUtil.getStr(orderAddressMap, "StreetLine1", ""));
        }
        tvOrdername.setText(MapUtil.getStr(resultData, "OrderName", ""));
        tvOrderservice.setText(MapUtil.getStr(resultData, "BusinessLineStr", ""));
        tvOrdertype.setText(MapUtil.getStr(resultData, "ServiceItemTypeStr", ""));
        tvPriority.setText(MapUtil.getStr(resultData, "Priority", ""));
        tvStatus.setText(MapUtil.getStr(resultData, "OrderStatusStr", ""));
        Map<String, Object> orderPriceMap = (Map<String, Object>) resultData.get("OrderPrice");
        if (!ObjectUtils.isEmpty(orderPriceMap)) {
            // Each amount is prefixed by DisplaySymbol. The third argument to getStr is the
            // fallback, so "￥" stands in for a missing symbol and "0" for a missing amount.
            tvDiscountamount.setText(MapUtil.getStr(orderPriceMap, "DisplaySymbol", "￥") + MapUtil.getStr(orderPriceMap, "DiscountAmount", "0"));
            tvShippingamount.setText(MapUtil.getStr(orderPriceMap, "DisplaySymbol", "￥") + MapUtil.getStr(orderPriceMap, "ShippingAmount", "0"));
            tvTaxamount.setText(MapUtil.getStr(orderPriceMap, "DisplaySymbol", "￥") + MapUtil.getStr(orderPriceMap, "TaxAmount", "0"));
            tvSubTotalamount.setText(MapUtil.getStr(orderPriceMap, "DisplaySymbol", "￥") + MapUtil.getStr(orderPriceMap, "SubTotalAmount", "0"));
            tvTotalamount.setText(MapUtil.getStr(orderPriceMap, "DisplaySymbol", "￥") + MapUtil.getStr(orderPriceMap, "TotalAmount", "0"));
        }
        //OrderStatus>=30且ServiceDetailTypeID为3时才可以下载
        int serviceDetailTypeId = MapUtil.getInt(resultData, "ServiceDetailTypeID", 0);
        // ServiceDetailTypeID falls back to 0 when absent, which keeps the button unwired. The
        // status is taken from the intent's order, not from this response.
        if (order.getOrderStatus() >= 30 && serviceDetailTypeId == 3) {
            tvGetresult.setBackgroundResource(R.drawable.bg_default_btn);
            tvGetresult.setOnClickListener(this);
        }
        //服务线1不可获取资料
        if (order.getBusinessLine() == 1) {
            tvGetresult.setBackgroundResource(R.drawable.bg_default_btn_disable);
            tvGetresult.setOnClickListener(null);
        }
    }

    public void onRequestError(SimpleRequest request, String message) {
        // Shows the message and clears progress. The view fields keep whatever the layout set.
        ToastUtils.showShort(message);
        closeProgress();
    }

    public void onTokenLose(SimpleRequest request, Response response, String errorMessage) {
        // Only clears progress here. Logout and redirect happen in tokenloss when an ETTokenLoss
        // event with this taskId arrives.
        closeProgress();
    }

    //资料下载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownload(final ETDownloadSuccess event) {
        // Other screens' download events share the bus, so this check keeps this screen from
        // opening their files.
        if (event.taskId == taskId) {
            closeProgress();
            try {
                Intent intent;
                // Any path ending in "pdf" gets the PDF intent, and every other path, not only
                // Word files, gets the Word intent.
                if (event.getFilepath().endsWith("pdf")) {
                    intent = ActivityUtil.getPdfFileIntent(event.getFilepath());
                } else {
                    intent = ActivityUtil.getWordFileIntent(event.getFilepath());
                }
                //没有可打开该文件的应用时会抛出异常
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                Toast.makeText(ACOrderSummaryCommon.this, getString(R.string.getwordpdffail), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(final ETHttpError event) {
        // Only errors tagged with this taskId are shown and close the progress.
        if (event.taskId == taskId) {
            Toast.makeText(getApplicationContext(), event.getErrorDescription(), Toast.LENGTH_LONG).show();
            closeProgress();
        }
    }

    //登录失效
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(final ETTokenLoss tokenLoss) {
        if (tokenLoss.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            // Order matters: the stored login is cleared, the login screen is opened, and then
            // ActivityManager is asked to finish all activities except the last.
            UserUtil.clearLoginInfo(ACOrderSummaryCommon.this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }
}
