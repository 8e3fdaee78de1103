/*
 * Holds one order record as plain mutable fields, with a getter and setter for each field. It
 * nests a price object, a string-to-string detail map and a list of progress entries. Numeric
 * status and type codes sit beside separate string fields, and nothing here converts one into the
 * other, so callers that change a code must also set its label. Only the order-status label getter
 * substitutes a value for null. Every other reference getter returns null until its setter has
 * run.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;
import java.util.Map;

public class BMNGSOrder extends BaseModel {
    private String OrderId;
    private String UserId;
    private String OrderName;
    private String TrackingNumber;
    /**
     * Two independent int status fields; both read as 0 on a new instance because int fields
     * default to 0, and neither is derived from the other.
     */
    private int OrderProgressStatus;
    private int OrderStatus;
    private String Priority;
    /**
     * Read through isFavoriteOrder and written through setFavoriteOrder; it starts as false.
     */
    private boolean IsFavoriteOrder;
    private String PromotionCode;
    private String BusinessLineStr;
    private String ServiceItemTypeStr;
    private String OrderStatusStr;
    private String CreatedDttm;
    private String OrderComment;
    /**
     * The setter keeps the caller's map reference without copying, so later edits to that map show
     * through getNGSOrderDetail.
     */
    private Map<String, String> NGSOrderDetail;
    /**
     * Stored and returned as the same list reference, so edits made by the caller are shared with
     * this order and a null list stays null.
     */
    private ArrayList<BMNGSProgress> ProgressInfoList;

    /**
     * Kept apart from ServiceItemTypeStr; setting one leaves the other unchanged.
     */
    private int ServiceItemType;

    public String getEstimatedDeliveryDate() {
        return EstimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        EstimatedDeliveryDate = estimatedDeliveryDate;
    }

    /**
     * Kept as plain text; no parsing or format check happens here, which also holds for the other
     * date strings in this class.
     */
    private String EstimatedDeliveryDate;

    public int getServiceItemType() {
        return ServiceItemType;
    }

    public void setServiceItemType(int serviceItemType) {
        ServiceItemType = serviceItemType;
    }

    public String getCreatedDttmShortDate() {
        return CreatedDttmShortDate;
    }

    public void setCreatedDttmShortDate(String createdDttmShortDate) {
        CreatedDttmShortDate = createdDttmShortDate;
    }

    /**
     * Set independently of CreatedDttm; nothing here keeps the two consistent.
     */
    private String CreatedDttmShortDate;

    public String getLastStatusChangeDate() {
        return LastStatusChangeDate;
    }

    public void setLastStatusChangeDate(String lastStatusChangeDate) {
        LastStatusChangeDate = lastStatusChangeDate;
    }

    private String LastStatusChangeDate;

    private BMOrderPrice OrderPrice;

    public BMOrderPrice getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(BMOrderPrice orderPrice) {
        OrderPrice = orderPrice;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }


    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public int getOrderProgressStatus() {
        return OrderProgressStatus;
    }

    public void setOrderProgressStatus(int orderProgressStatus) {
        OrderProgressStatus = orderProgressStatus;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }


    public boolean isFavoriteOrder() {
        return IsFavoriteOrder;
    }

    public void setFavoriteOrder(boolean favoriteOrder) {
        IsFavoriteOrder = favoriteOrder;
    }

    public String getPromotionCode() {
        return PromotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        PromotionCode = promotionCode;
    }

    public String getBusinessLineStr() {
        return BusinessLineStr;
    }

    public void setBusinessLineStr(String businessLineStr) {
        BusinessLineStr =  businessLineStr;
    }

    public String getServiceItemTypeStr() {
        return ServiceItemTypeStr;
    }

    public void setServiceItemTypeStr(String serviceItemTypeStr) {
        ServiceItemTypeStr = serviceItemTypeStr;
    }

    public String getOrderStatusStr() {
        // Maps null to an empty string on read but never writes it back, so the field stays null.
        // For example, a new order returns "" here while getOrderName still returns null.
        return OrderStatusStr == null ? "" : OrderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        OrderStatusStr = orderStatusStr;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public String getOrderComment() {
        return OrderComment;
    }

    public void setOrderComment(String orderComment) {
        OrderComment = orderComment;
    }

    public Map<String, String> getNGSOrderDetail() {
        return NGSOrderDetail;
    }

    public void setNGSOrderDetail(Map<String, String> NGSOrderDetail) {
        this.NGSOrderDetail = NGSOrderDetail;
    }

    public ArrayList<BMNGSProgress> getProgressInfoList() {
        return ProgressInfoList;
    }

    public void setProgressInfoList(ArrayList<BMNGSProgress> progressInfoList) {
        ProgressInfoList = progressInfoList;
    }

}
