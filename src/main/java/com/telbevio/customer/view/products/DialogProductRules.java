/*
 * Bottom sheet for choosing product options and quantity before buying or adding to the cart. It
 * only binds its views and closes itself from iv_close. Filling in product data, tags, coupon and
 * promotion rows, and handling the buy and cart buttons, are left to callers through the getters.
 * While shown, it watches the soft keyboard so that the quantity field is not left blank when the
 * keyboard closes.
 */
package com.telbevio.customer.view.products;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.widget.InputNumberView;
import com.telbevio.customer.widget.TagGroupLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogProductRules extends BottomSheetDialog implements View.OnClickListener {
    //图片
    private ImageView iv_icon;
    //商品名称
    private TextView tv_productName;
    //价格编码
    private TextView tv_priceItemCode;
    //价格
    private TextView tv_price;
    //商品属性
    private TagGroupLayout tg_rules;
    //关闭
    private ImageView iv_close;
    //购买数量
    private InputNumberView in_number;
    //促销代码一栏
    private LinearLayout ly_promotionCode;
    //优惠券
    private LinearLayout ly_coupon;
    //促销代码
    private TextView tv_promotionCode;
    //加入购物车
    private TextView tv_addToShopCart;
    //立即购买
    private TextView tv_buyNow;
    //是否使用促销代码
    private CheckBox cb_promotion;
    //使用优惠券
    private CheckBox cb_couponCode;
    //优惠券
    private TextView tv_coupon;
    public DialogProductRules(@NonNull Context context) {
        // The layout must be set before bindViews, which looks every field up in it.
        super(context, R.style.Theme_Design_BottomSheetDialog);
        setContentView(R.layout.dialog_product_rules);
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        // Each show() registers a keyboard listener on the dialog window, replacing any earlier one.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of zero or less means the keyboard is hidden. An empty quantity is
                // reset to "0" so the field never stays blank, and focus is cleared so the cursor
                // leaves the field.
                if (height<=0){
                    if (TextUtils.isEmpty(in_number.getEt_number().getText())){
                        in_number.getEt_number().setText("0");
                    }
                    in_number.getEt_number().clearFocus();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only iv_close has this dialog as its listener. Every other button gets its listener from
        // callers.
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    private void bindViews() {
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_productName = (TextView) findViewById(R.id.tv_productName);
        tv_priceItemCode = (TextView) findViewById(R.id.tv_priceItemCode);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tg_rules = (TagGroupLayout) findViewById(R.id.tg_rules);
        in_number = (InputNumberView) findViewById(R.id.in_number);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ly_coupon = (LinearLayout) findViewById(R.id.ly_coupon);
        ly_promotionCode = (LinearLayout) findViewById(R.id.ly_promotionCode);
        tv_promotionCode = (TextView) findViewById(R.id.tv_promotionCode);
        // The cart and buy buttons use the tv_d_ ids from dialog_product_rules, which differ from
        // the field names.
        tv_addToShopCart = (TextView) findViewById(R.id.tv_d_addToShopCart);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        tv_buyNow = (TextView) findViewById(R.id.tv_d_buyNow);
        cb_promotion = (CheckBox) findViewById(R.id.cb_promotion);
        cb_couponCode = (CheckBox) findViewById(R.id.cb_couponCode);
        iv_close.setOnClickListener(this);
    }

    public ImageView getIv_icon() {
        return iv_icon;
    }

    public TextView getTv_productName() {
        return tv_productName;
    }

    public TextView getTv_priceItemCode() {
        return tv_priceItemCode;
    }

    public TextView getTv_price() {
        return tv_price;
    }


    public TagGroupLayout getTg_rules() {
        return tg_rules;
    }

    /**
     * This is the quantity view whose text field the keyboard listener in show resets to "0".
     */
    public InputNumberView getIn_number() {
        return in_number;
    }

    public LinearLayout getLy_coupon() {
        return ly_coupon;
    }

    public LinearLayout getLy_promotionCode() {
        return ly_promotionCode;
    }

    public TextView getTv_promotionCode() {
        return tv_promotionCode;
    }

    public TextView getTv_buyNow() {
        return tv_buyNow;
    }

    /**
     * Replaces only the stored reference; the view in the layout is unchanged. Later getTv_buyNow
     * calls return the new object.
     */
    public void setTv_buyNow(TextView tv_buyNow) {
        this.tv_buyNow = tv_buyNow;
    }

    public TextView getTv_addToShopCart() {
        return tv_addToShopCart;
    }

    /**
     * As with setTv_buyNow, the layout keeps its own button and only the reference changes.
     */
    public void setTv_addToShopCart(TextView tv_addToShopCart) {
        this.tv_addToShopCart = tv_addToShopCart;
    }

    public TextView getTv_coupon() {
        return tv_coupon;
    }

    public ImageView getIv_close() {
        return iv_close;
    }

    public CheckBox getCb_promotion() {
        return cb_promotion;
    }

    public CheckBox getCb_couponCode() {
        return cb_couponCode;
    }
}
