/*
 * Holds one order-like record with identifiers, status, names, money amounts and timestamps, plus
 * two view flags, all reached through plain getters and setters. Nothing here computes or
 * validates anything: each setter stores its value as given, and RMBusiness exposes a list of
 * these records as its Data.
 */
package com.telbevio.customer.bean.shopcart;

public class BMBusiness {
    /**
     * SubmissionId is kept alongside OrderID, and neither is derived from the other, so whoever
     * fills the object must set both.
     */
    private String SubmissionId;
    private String OrderID;// 订单号
    private String UserID;
    private String TrackingNumber;// 订单tracking号
    private String BusinessName;
    /**
     * BusinessLine, ServiceItemType and Status are bare ints that default to 0 when never set, so
     * a 0 cannot be told apart from a missing value.
     */
    private int BusinessLine;
    private int ServiceItemType;
    private String ServiceItemName;
    private int Status;
    /**
     * StatusName is stored separately from Status and does not change when setStatus runs.
     */
    private String StatusName;
    private String OrderName;
    /**
     * The amounts are single-precision floats stored independently. No method checks that
     * TotalAmount equals the subtotal minus the discount plus tax and shipping. A float keeps only
     * about seven significant digits, so 1234567.89 is held as 1234567.875.
     */
    private float SubTotalAmount;
    private float DiscountAmount;
    private float TaxAmount;
    private float TotalAmount;
    private float ShippingAmount;
    /**
     * DisplaySymbol and the two Dttm timestamps are plain strings that are never parsed here, so
     * their format is whatever the setter received.
     */
    private String DisplaySymbol;
    private String CreatedDttm;
    private String UpdatedDttm;
    private boolean openSliding;// 是否打开左滑删除界面
    /**
     * isChecked, like openSliding, is false on a new object and changes only through its setter.
     */
    private boolean isChecked;

    /**
     * The accessors are named isChecked/setChecked, so bean-style tools see a property called
     * checked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isOpenSliding() {
        return openSliding;
    }

    public void setOpenSliding(boolean openSliding) {
        this.openSliding = openSliding;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public int getBusinessLine() {
        return BusinessLine;
    }

    public void setBusinessLine(int businessLine) {
        BusinessLine = businessLine;
    }

    public int getServiceItemType() {
        return ServiceItemType;
    }

    public void setServiceItemType(int serviceItemType) {
        ServiceItemType = serviceItemType;
    }

    public String getServiceItemName() {
        return ServiceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        ServiceItemName = serviceItemName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public float getSubTotalAmount() {
        return SubTotalAmount;
    }

    public void setSubTotalAmount(float subTotalAmount) {
        SubTotalAmount = subTotalAmount;
    }

    public float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        DiscountAmount = discountAmount;
    }

    public float getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(float taxAmount) {
        TaxAmount = taxAmount;
    }

    public float getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        TotalAmount = totalAmount;
    }

    public float getShippingAmount() {
        return ShippingAmount;
    }

    public void setShippingAmount(float shippingAmount) {
        ShippingAmount = shippingAmount;
    }

    public String getDisplaySymbol() {
        return DisplaySymbol;
    }

    public void setDisplaySymbol(String displaySymbol) {
        DisplaySymbol = displaySymbol;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public String getUpdatedDttm() {
        return UpdatedDttm;
    }

    public void setUpdatedDttm(String updatedDttm) {
        UpdatedDttm = updatedDttm;
    }

    public String getSubmissionId() {
        return SubmissionId;
    }

    public void setSubmissionId(String submissionId) {
        SubmissionId = submissionId;
    }
}
