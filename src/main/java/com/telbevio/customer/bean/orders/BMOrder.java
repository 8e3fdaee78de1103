/*
 * Holds a list-level order record with identity, business-line and service-type codes, their
 * string labels, status, name, creation time, total amount and a favorite flag. It has exactly one
 * constructor, which takes the four identity values. Every other field is filled in afterwards
 * through its setter. Codes and labels are stored separately, with no mapping between them.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMOrder extends BaseModel {
    private String OrderId;
    private String TrackingNumber;
    /**
     * An int code kept apart from BusinessLineStr; nothing here converts one into the other.
     */
    private int BusinessLine;
    private int ServiceItemType;

    public String getDisplaySymbol() {
        return DisplaySymbol;
    }

    public void setDisplaySymbol(String displaySymbol) {
        DisplaySymbol = displaySymbol;
    }

    /**
     * Unlike the price object's getter, this returns null when unset rather than an empty string.
     */
    private String DisplaySymbol;

    public String getProductPictureUrl() {
        return ProductPictureUrl;
    }

    public void setProductPictureUrl(String productPictureUrl) {
        ProductPictureUrl = productPictureUrl;
    }

    private String ProductPictureUrl;

    /**
     * Because this constructor is declared, Java generates no no-argument constructor, so every
     * instance must be built with these four values. All remaining fields start as null, 0 or
     * false until their setters run.
     */
    public BMOrder(String orderId, String trackingNumber, int businessLine, int serviceItemType) {
        OrderId = orderId;
        TrackingNumber = trackingNumber;
        BusinessLine = businessLine;
        ServiceItemType = serviceItemType;
    }


    public String getOrderId() {

        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String getBusinessLineStr() {
        return BusinessLineStr;
    }

    public void setBusinessLineStr(String businessLineStr) {
        BusinessLineStr = businessLineStr;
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

    public String getServiceItemTypeStr() {
        return ServiceItemTypeStr;
    }

    public void setServiceItemTypeStr(String serviceItemTypeStr) {
        ServiceItemTypeStr = serviceItemTypeStr;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return OrderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        OrderStatusStr = orderStatusStr;
    }

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public boolean isFavoriteOrder() {
        return IsFavoriteOrder;
    }

    public void setFavoriteOrder(boolean favoriteOrder) {
        IsFavoriteOrder = favoriteOrder;
    }

    /**
     * These fields are declared after the accessors; the placement has no effect on behavior.
     */
    private String BusinessLineStr;
    private String ServiceItemTypeStr;
    private int OrderStatus;
    private String OrderStatusStr;
    private String OrderName;
    private String CreatedDttm;
    /**
     * The amount is kept as text, separate from any price object, so formatting or arithmetic is
     * left to the caller.
     */
    private String TotalAmount;
    private boolean IsFavoriteOrder;




}
