/*
 * Describes one coupon: id, name, discount type, icon, electronic code, expiry text, promotion and
 * service line, plus a nested minimum order amount with its own currency and promotion id. Two
 * boolean flags ride along. InUse is reachable through both boxed and primitive accessors, and
 * isCheck has its own accessor pair. All members simply store and return fields.
 */
package com.telbevio.customer.bean.coupon;

/**
 * 优惠券
 */
public class BMCoupon {

    /**
     * CouponID : 优惠券id
     * CouponName : 优惠券名称
     * CouponDiscType : 优惠券折扣类型（bonus：方案赠送优惠券，off：优惠券额降价优惠券）
     * CouponIcon : 优惠券icon图片
     * MinimumOrderAmount : {"CurrencyAmount":"最低满减金额","CurrencyCode":"USD","PromotionID":"promotionid"}
     * ExpireDate : 到期日
     * InUse: 表示当前优惠券的使用状态
     */

    private String CouponID;
    private String CouponName;
    private String CouponDiscType;
    private String CouponIcon;
    private String ElectronicCouponCode;
    private MinimumOrderAmount MinimumOrderAmount;
    private String ExpireDate;
    private boolean InUse;
    private String PromotionID;
    private String ServiceLine;
    /**
     * Not listed in the key comment above; defaults to false and is read through isCheck and
     * written through setCheck.
     */
    private boolean isCheck;

    public String getCouponDiscType() {
        return CouponDiscType;
    }

    public void setCouponDiscType(String couponDiscType) {
        CouponDiscType = couponDiscType;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public String getElectronicCouponCode() {
        return ElectronicCouponCode;
    }

    public void setElectronicCouponCode(String electronicCouponCode) {
        ElectronicCouponCode = electronicCouponCode;
    }

    public String getCouponIcon() {
        return CouponIcon;
    }

    public void setCouponIcon(String couponIcon) {
        CouponIcon = couponIcon;
    }

    public String getCouponID() {
        return CouponID;
    }

    public void setCouponID(String couponID) {
        CouponID = couponID;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public String getServiceLine() {
        return ServiceLine;
    }

    public void setServiceLine(String serviceLine) {
        ServiceLine = serviceLine;
    }

    public MinimumOrderAmount getMinimumOrderAmount() {
        return MinimumOrderAmount;
    }

    public void setMinimumOrderAmount(MinimumOrderAmount MinimumOrderAmount) {
        this.MinimumOrderAmount = MinimumOrderAmount;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String ExpireDate) {
        this.ExpireDate = ExpireDate;
    }

    /**
     * Boxes the primitive InUse, so it never returns null; an unset flag comes back as false.
     */
    public Boolean getInUse() {
        return InUse;
    }

    /**
     * Overloads setInUse with a Boolean argument that is unboxed. Passing null throws
     * NullPointerException, while a non-null value is stored just as the primitive overload would
     * store it.
     */
    public void setInUse(Boolean inUse) {
        InUse = inUse;
    }

    public boolean isInUse() {
        return InUse;
    }

    /**
     * When both overloads exist, a call passing the literal true or false resolves to this
     * primitive version.
     */
    public void setInUse(boolean inUse) {
        InUse = inUse;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Static, so it can be created alone and attached with setMinimumOrderAmount. Its PromotionID
     * is separate from the coupon's own, and nothing keeps the two equal.
     */
    public static class MinimumOrderAmount {
        /**
         * CurrencyAmount : 最低满减金额
         * CurrencyCode : USD
         * PromotionID : promotionid
         */

        private Integer CurrencyAmount;
        private String CurrencyCode;
        private String PromotionID;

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

        /**
         * CurrencyAmount is a boxed Integer, so it is null when absent and holds only whole
         * numbers; unboxing it into an int while null throws NullPointerException.
         */
        public Integer getCurrencyAmount() {
            return CurrencyAmount;
        }

        public void setCurrencyAmount(Integer currencyAmount) {
            CurrencyAmount = currencyAmount;
        }
    }
}
