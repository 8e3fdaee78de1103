/*
 * Describes one coupon: its identity, status, expiry, discount type and icon, plus lists of
 * applicable services and minimum amounts. Values arrive through setters and come back unchanged,
 * with dates and status kept as raw strings.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

public class BMCoupon extends BaseModel {
    private String CouponID;
    private String CouponName;
    private String Status;
    /**
     * ExpireDate is a string that is never parsed or compared here, so this class does not check
     * expiry.
     */
    private String ExpireDate;
    private String CouponDiscType;
    private String CouponIcon;
    private String CreateDttm;
    /**
     * ServiceLine and MinimumAmount are ArrayLists returned by reference, so edits made through a
     * getter change this coupon. Both are null until set.
     */
    private ArrayList<BMCouponService> ServiceLine;
    /**
     * Each BMCouponAmount entry carries its own CurrencyCode, so the list can hold amounts in more
     * than one currency.
     */
    private ArrayList<BMCouponAmount> MinimumAmount;
    /**
     * IsGenerate defaults to false, and its accessors are isGenerate/setGenerate.
     */
    private boolean IsGenerate;

    public String getCouponID() {
        return CouponID;
    }

    public void setCouponID(String couponID) {
        CouponID = couponID;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    public String getCouponDiscType() {
        return CouponDiscType;
    }

    public void setCouponDiscType(String couponDiscType) {
        CouponDiscType = couponDiscType;
    }

    public String getCouponIcon() {
        return CouponIcon;
    }

    public void setCouponIcon(String couponIcon) {
        CouponIcon = couponIcon;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<BMCouponService> getServiceLine() {
        return ServiceLine;
    }

    public void setServiceLine(ArrayList<BMCouponService> serviceLine) {
        ServiceLine = serviceLine;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public String getCreateDttm() {
        return CreateDttm;
    }

    public void setCreateDttm(String createDttm) {
        CreateDttm = createDttm;
    }

    public ArrayList<BMCouponAmount> getMinimumAmount() {
        return MinimumAmount;
    }

    public void setMinimumAmount(ArrayList<BMCouponAmount> minimumAmount) {
        MinimumAmount = minimumAmount;
    }

    public boolean isGenerate() {
        return IsGenerate;
    }

    public void setGenerate(boolean isGenerate) {
        IsGenerate = isGenerate;
    }
}
