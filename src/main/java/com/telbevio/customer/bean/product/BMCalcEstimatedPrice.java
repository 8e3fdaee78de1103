/*
 * Carries a price estimate made of unit, subtotal and total amounts, a currency code and a display
 * symbol. It also holds coupon and promotion flags, each with an invalid-reason string. It does no
 * calculation of its own, and each accessor reads or writes one field.
 */
package com.telbevio.customer.bean.product;

public class BMCalcEstimatedPrice {

    private String DisplaySymbol;
    /**
     * The coupon and promotion flags are ints, not booleans, so any value is accepted; nothing
     * here limits them to 0 and 1.
     */
    private int IsCoupon;
    private int IsPromotion;
    private String PromotionInvalidReason;
    private String CouponInvalidReason;

    private String CurrencyCode;

    public String getDisplaySymbol() {
        return DisplaySymbol;
    }

    public void setDisplaySymbol(String displaySymbol) {
        DisplaySymbol = displaySymbol;
    }

    public int getIsCoupon() {
        return IsCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        IsCoupon = isCoupon;
    }

    public String getPromotionInvalidReason() {
        return PromotionInvalidReason;
    }

    public void setPromotionInvalidReason(String promotionInvalidReason) {
        PromotionInvalidReason = promotionInvalidReason;
    }

    public int getIsPromotion() {
        return IsPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        IsPromotion = isPromotion;
    }

    public String getCouponInvalidReason() {
        return CouponInvalidReason;
    }

    public void setCouponInvalidReason(String couponInvalidReason) {
        CouponInvalidReason = couponInvalidReason;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    /**
     * The amounts use the Float wrapper, so they are null until set, and unboxing a null one into
     * a float throws NullPointerException.
     */
    private Float UnitPrice;

    public Float getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(Float unitPrice) {
        UnitPrice = unitPrice;
    }

    private Float SubTotalAmount;
    private Float TotalAmount;
    public Float getSubTotalAmount() {
        return SubTotalAmount;
    }

    public void setSubTotalAmount(Float subTotalAmount) {
        SubTotalAmount = subTotalAmount;
    }

    public Float getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(Float totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * Boolean wrapper, null until set; its accessors are named getDummy and setDummy rather than
     * after the field.
     */
    private Boolean IsDummy;

    public Boolean getDummy() {
        return IsDummy;
    }

    public void setDummy(Boolean dummy) {
        IsDummy = dummy;
    }
}
