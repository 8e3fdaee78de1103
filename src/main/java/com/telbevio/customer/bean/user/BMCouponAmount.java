/*
 * Pairs a promotion ID and a currency code with a float amount, and BMCoupon keeps a list of these
 * entries. The amount is single precision and is 0 when never set.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMCouponAmount extends BaseModel {
    private String PromotionID;
    private String CurrencyCode;
    private float CurrencyAmount;

    public String getPromotionID() {
        return PromotionID;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public float getCurrencyAmount() {
        return CurrencyAmount;
    }

    public void setCurrencyAmount(float currencyAmount) {
        CurrencyAmount = currencyAmount;
    }
}
