/*
 * Edits one cart product in a bottom sheet: its rule, its quantity and either a promotion code or
 * a coupon code, asking the server for a new estimated price after each change. init copies the
 * product into the views, builds productPriceParams and adds the tag and quantity listeners. Tag
 * clicks, quantity changes, checkbox changes and EventBus code events all lead to requestPrice,
 * which posts the params; the result comes back to responsePrice or to an error method. The edited
 * product goes to the caller only when OK is tapped, so init must run before any click or event
 * that reads data.
 */
package com.telbevio.customer.view.shopcart;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.product.BMProductInfo;
import com.telbevio.customer.bean.product.HMCalcEstimatedPrice;
import com.telbevio.customer.bean.product.RMCalcEstimatedPrice;
import com.telbevio.customer.bean.shopcart.BMShopcartProduct;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.coupon.ACProductCoupon;
import com.telbevio.customer.view.products.ACProductDetails;
import com.telbevio.customer.view.products.ACTypeInPromotionCode;
import com.telbevio.customer.widget.InputNumberView;
import com.telbevio.customer.widget.TagGroupLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogEditRules extends BottomSheetDialog implements View.OnClickListener {


    /**
     * Created on first use by getHandler and handed to every price request; onStop drops whatever
     * is still queued on it.
     */
    private Handler handler;
    /**
     * Optional, and null-checked at every use: without it OK does nothing and no loading notices
     * are sent.
     */
    private CallBack callBack;

    private ImageView iv_close;
    private ImageView iv_icon;
    private TextView tv_productName;
    private TextView tv_priceItemCode;
    private TextView tv_price;
    private TagGroupLayout tg_rules;
    private TextView tv_showDetails;
    private TextView tv_ok;
    private LinearLayout ly_promotionCode;
    private TextView tv_promotionCode;
    private LinearLayout ly_coupon;
    private InputNumberView in_number;
    private TextView tv_coupon;
    private CheckBox cb_promotion;
    private CheckBox cb_couponCode;

    /**
     * Starts as the product's rule id in init and changes on each tag click, but reaches data only
     * when OK is tapped.
     */
    private String selectedRuleId;
    /**
     * The object passed to init, changed in place: the quantity callback and requestPrice write to
     * it before OK is ever tapped.
     */
    private BMShopcartProduct data;
    /**
     * Request body reused by every quote; init and each tag click replace its item, and
     * requestPrice refills the other fields before each post.
     */
    private HMCalcEstimatedPrice productPriceParams = new HMCalcEstimatedPrice();


    /**
     * Registering here means code events arrive as soon as the dialog exists; onStop holds the
     * matching unregister.
     */
    public DialogEditRules(@NonNull Context context) {
        super(context, R.style.Theme_Design_BottomSheetDialog);
        setContentView(R.layout.dialog_edit_rules);
        bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ly_coupon:
                getContext().startActivity(new Intent(getContext(), ACProductCoupon.class));
                break;
            case R.id.ly_promotionCode:
                Intent intent = new Intent(getContext(), ACTypeInPromotionCode.class);
                intent.putExtra("Code", tv_promotionCode.getText().toString());
                getContext().startActivity(intent);
                break;
            case R.id.tv_ok:
                // Codes are read trimmed, and a code whose box is unchecked is stored as empty, so
                // the listeners' rule of one box at most leaves at most one code in data. The
                // dialog is not dismissed here.
                String promotionCode = tv_promotionCode.getText().toString().trim();
                String couponCode = tv_coupon.getText().toString().trim();

                if (callBack != null){
                    data.setRuleId(selectedRuleId);
                    if (cb_promotion.isChecked()){
                        data.setPromotionCode(promotionCode);
                    } else {
                        data.setPromotionCode("");
                    }
                    if (cb_couponCode.isChecked()){
                        data.setElectronicCouponCode(couponCode);
                    } else {
                        data.setElectronicCouponCode("");
                    }
                    callBack.onProductEdit(data);
                }
                break;
            case R.id.tv_showDetails:
                Intent intent2 = new Intent(getContext(), ACProductDetails.class);
                // Reads data, so this fails if init has not run.
                intent2.putExtra("ProductId", data.getProductId());
                getContext().startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onStop() {
        // Registration happens only in the constructor, so after onStop this instance gets no more
        // code events.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePromotionCode(EventPromotion eventPromotion){
        // Compared with the previous code; an already checked box is quoted once the new code is
        // in place. The event's code must not be null.
        boolean requote = !eventPromotion.code.equals(tv_promotionCode.getText().toString())
                && cb_promotion.isChecked();
        tv_promotionCode.setText(eventPromotion.code);
        if (requote){
            requestPrice();
        }
        // This box is checked before the coupon box is unchecked, which keeps the two boxes
        // exclusive. Each real change in checked state fires a listener that requests a price
        // with both boxes in their final state.
        cb_promotion.setChecked(true);
        cb_couponCode.setChecked(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCouponCode(EventCouponCode eventCouponCode){
        tv_coupon.setText(eventCouponCode.code);
        // If the box was unchecked, its listener unchecks the promotion box, and the promotion
        // listener quotes too, so one event can post up to three quotes; the next line then
        // changes nothing.
        cb_couponCode.setChecked(true);
        cb_promotion.setChecked(false);
        // Requests a price with the new code even when neither the code nor the box state
        // changed.
        requestPrice();
    }

    /**
     * Read at call time, so a callback set after init misses the loading notice for init's first
     * quote.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Assumes the product's rules, specs and rule ids are non-null. Exactly one tag is checked
     * only if one rule id equals the product's rule id; otherwise the method returns early, so the
     * name stays unset, no quote is made and neither tags nor quantity view get listeners.
     */
    public void init(BMShopcartProduct data){
        this.data = data;

        selectedRuleId = data.getRuleId();
        tv_promotionCode.setText(data.getPromotionCode());

        Glide.with(getContext()).load(data.getProductPictureUrl()).into(iv_icon);

        tg_rules.removeAllViews();
        for (BMProductInfo.BMRules rule :
                data.getRules()) {
            TagGroupLayout.TagView tagView = tg_rules.createTag(rule.getRuleName());
            tagView.setTag(rule);
            if (rule.getId().equals(data.getRuleId())){
                tagView.setChecked(true);
                tv_priceItemCode.setText(rule.getPriceItemCode());
            }
            tg_rules.addTagView(tagView);
        }
        // The item starts with the product quantity and no specs; the specs are filled below from
        // the checked rule.
        HMCalcEstimatedPrice.Item item = new HMCalcEstimatedPrice.Item();
        item.setQuantity(this.data.getQuantity());
        item.setSpecs(new ArrayList<>());
        productPriceParams.setItem(item);

        if (tg_rules.getCheckedTag() == null || tg_rules.getCheckedTag().getTag() == null){
            return;
        }
        BMProductInfo.BMRules checkedRule = (BMProductInfo.BMRules) tg_rules.getCheckedTag().getTag();
        in_number.setMaxNumber(checkedRule.getCatalogStock());
        in_number.setInputNumber(data.getQuantity());

        // For each spec id of the rule, in the rule's order, every product spec with that id is
        // added; rule ids [a, c] against product specs [a, b, c] give [a, c].
        for (String itemSpecId :
                checkedRule.getItemSpecValues()) {
            for (BMProductInfo.BMSpecs itemSpec :
                    this.data.getSpecs()) {
                if (itemSpecId.equals(itemSpec.getId())){
                    productPriceParams.getItem().getSpecs().add(itemSpec);
                }
            }
        }

        tv_promotionCode.setText(data.getPromotionCode());
        if (!TextUtils.isEmpty(data.getPromotionCode())){
            // The listeners from bindViews are already attached, so a real change here quotes
            // right away.
            cb_promotion.setChecked(true);
        }

        tv_coupon.setText(data.getElectronicCouponCode());
        // When both codes are non-empty, checking this box unchecks the promotion box through the
        // listener, so the coupon is the one kept.
        if (!TextUtils.isEmpty(data.getElectronicCouponCode())){
            cb_couponCode.setChecked(true);
        }

        // Quotes the state built above; together with the listener quotes, init can post more than
        // one request.
        requestPrice();

        tg_rules.setOnTagClickListener(new TagGroupLayout.OnTagClickListener() {
            @Override
            public void onTagClick(String tagText, TagGroupLayout.TagView tagView) {

                // The item is rebuilt on each click, taking its quantity from data, which the
                // quantity callback keeps current.
                HMCalcEstimatedPrice.Item item = new HMCalcEstimatedPrice.Item();
                item.setQuantity(DialogEditRules.this.data.getQuantity());
                item.setSpecs(new ArrayList<>());
                productPriceParams.setItem(item);

                BMProductInfo.BMRules rule = (BMProductInfo.BMRules) tagView.getTag();
                tv_priceItemCode.setText(rule.getPriceItemCode());

                for (String itemSpecId :
                        rule.getItemSpecValues()) {
                    for (BMProductInfo.BMSpecs itemSpec :
                            DialogEditRules.this.data.getSpecs()) {
                        if (itemSpecId.equals(itemSpec.getId())){
                            productPriceParams.getItem().getSpecs().add(itemSpec);
                        }
                    }
                }
                // The new rule's stock bounds the quantity; a lowered quantity is quoted with the
                // rule's specs.
                in_number.setMaxNumber(rule.getCatalogStock());
                requestPrice();

                // requestPrice does not read this field, so setting it after the post does not
                // change the quote.
                selectedRuleId = rule.getId();
            }
        });

        in_number.setCallBack(new InputNumberView.CallBack() {
            @Override
            public void onValueChange(int val) {
                // The quantity goes to both places because a tag click replaces the params item
                // but rebuilds it from data.
                DialogEditRules.this.productPriceParams.getItem().setQuantity(val);
                DialogEditRules.this.data.setQuantity(val);
                requestPrice();
            }

            @Override
            public void onMaxValue(int val) {

            }

            @Override
            public void onMinValue(int val) {

            }
        });

        tv_productName.setText(DialogEditRules.this.data.getProductName());
    }

    /**
     * onLoading comes first and is paired with onLoadingFinish in each outcome method. The
     * checkbox states decide which codes are written to data and then copied into the params, so
     * data always matches the last quote sent. The method names passed to the builder must match
     * the public methods below.
     */
    private void requestPrice(){
        if (callBack != null){
            callBack.onLoading();
        }

        String promotionCode = tv_promotionCode.getText().toString().trim();
        String couponCode = tv_coupon.getText().toString().trim();

        productPriceParams.setUserId(UserUtil.getUserId(getContext()));
        productPriceParams.setProductId(data.getProductId());
        productPriceParams.setOrderId(data.getOrderID());
        productPriceParams.setCreatedDttm(data.getCreatedDttm());
        productPriceParams.setSubmissionID(data.getSubmissionId());
        if (cb_promotion.isChecked()){
            data.setPromotionCode(promotionCode);
        } else {
            data.setPromotionCode("");
        }
        if (cb_couponCode.isChecked()){
            data.setElectronicCouponCode(couponCode);
        } else {
            data.setElectronicCouponCode("");
        }

        productPriceParams.setPromotionCode(data.getPromotionCode());
        productPriceParams.setElectronicCouponCode(data.getElectronicCouponCode());

        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.POST_CALC_ESTIMATED_PRICE)
                .setRequestObj(productPriceParams)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responsePrice")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * If the response has no data, the price stays as it was and no toast is shown; the coupon and
     * promotion toasts can both appear.
     */
    public void responsePrice(String json){
        if (callBack != null){
            callBack.onLoadingFinish();
        }
        RMCalcEstimatedPrice rmCalcEstimatedPrice = new Gson().fromJson(json, RMCalcEstimatedPrice.class);
        if (ObjectUtils.isNotEmpty(rmCalcEstimatedPrice.getData())){
            String symbol = "";
            if (!TextUtils.isEmpty(rmCalcEstimatedPrice.getData().getDisplaySymbol())){
                symbol = rmCalcEstimatedPrice.getData().getDisplaySymbol();
            }
            // An empty symbol adds nothing; with symbol "$", 12.0 shows "$12" and 12.5 shows
            // "$12.5".
            String price = symbol + priceToString(rmCalcEstimatedPrice.getData().getSubTotalAmount().floatValue());
            tv_price.setText(price);
            if (rmCalcEstimatedPrice.getData().getIsCoupon() == 0){
                ToastUtils.showShort(rmCalcEstimatedPrice.getData().getCouponInvalidReason());
            }
            if (rmCalcEstimatedPrice.getData().getIsPromotion() == 0){
                ToastUtils.showShort(rmCalcEstimatedPrice.getData().getPromotionInvalidReason());
            }
        }
    }

    public void onRequestError(SimpleRequest simpleRequest, String message){
        ToastUtils.showShort(message);
        if (callBack != null){
            callBack.onLoadingFinish();
        }
    }

    /**
     * Only shows the message and ends the loading; the login state is left unchanged here.
     */
    public void onTokenLose(SimpleRequest request, Response response, String message){
        ToastUtils.showShort(message);
        if (callBack != null){
            callBack.onLoadingFinish();
        }
    }


    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Leaves out the decimal part when there is none: 3.0f gives "3" and 3.25f gives "3.25".
     */
    private String priceToString(float price){
        int integer = (int) price;
        if (price - integer > 0){
            return String.valueOf(price);
        } else {
            return String.valueOf(integer);
        }
    }

    /**
     * Runs from the constructor, so the checkbox listeners are in place before init checks any
     * box.
     */
    private void bindViews(){
        iv_close = findViewById(R.id.iv_close);
        iv_icon = findViewById(R.id.iv_icon);
        tv_productName = findViewById(R.id.tv_productName);
        tv_priceItemCode = findViewById(R.id.tv_priceItemCode);
        tv_price = findViewById(R.id.tv_price);
        tg_rules = findViewById(R.id.tg_rules);
        tv_showDetails = findViewById(R.id.tv_showDetails);
        tv_ok = findViewById(R.id.tv_ok);
        ly_promotionCode = findViewById(R.id.ly_promotionCode);
        tv_promotionCode = findViewById(R.id.tv_promotionCode);
        ly_coupon = findViewById(R.id.ly_coupon);
        in_number = findViewById(R.id.in_number);
        tv_coupon = findViewById(R.id.tv_coupon);
        cb_promotion = findViewById(R.id.cb_promotion);
        cb_couponCode = findViewById(R.id.cb_couponCode);

        iv_close.setOnClickListener(this);
        tv_showDetails.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        ly_promotionCode.setOnClickListener(this);
        ly_coupon.setOnClickListener(this);

        // CompoundButton fires this only on a real change, so setting a box to the state it
        // already has starts no quote.
        cb_couponCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box unchecks the other one, whose listener then requests a price with
                // both boxes already in their final state.
                if (isChecked) {
                    cb_promotion.setChecked(false);
                }
                requestPrice();
            }
        });
        cb_promotion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same as the coupon listener above.
                if (isChecked) {
                    cb_couponCode.setChecked(false);
                }
                requestPrice();
            }
        });
    }

    /**
     * onLoading and onLoadingFinish surround each quote; onProductEdit receives data with the rule
     * and at most one code set.
     */
    public interface CallBack{
        void onProductEdit(BMShopcartProduct data);
        void onLoading();
        void onLoadingFinish();
    }



}
