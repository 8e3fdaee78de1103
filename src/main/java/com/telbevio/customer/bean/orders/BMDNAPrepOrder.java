/*
 * Holds one order header as a plain data object: scalar order fields, a list of BMDNAPrepSample
 * entries and a BMOrderPrice. Each getter returns its field unchanged and each setter overwrites
 * it. Nothing is computed, checked or kept in step between fields. BMDNAPrepOrderSummary pairs one
 * instance of this class with a BMAddress.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

/**
 * function:dna extract订单header
 */

public class BMDNAPrepOrder extends BaseModel {

    /**
     * Fields start with a capital letter and each setter takes a lowercase parameter. Java names
     * are case-sensitive, so orderId never shadows OrderId and the setters need no this prefix.
     */
    private String OrderId;
    private String UserId;
    private String TrackingNumber;
    private String OrderName;
    /**
     * OrderProgressStatus and OrderStatus are separate ints that both read 0 until set. An unset
     * status cannot be told apart from a stored 0, and this class ties neither of them to
     * OrderStatusStr.
     */
    private int OrderProgressStatus;
    private String Priority;
    /**
     * Under JavaBeans naming, isFavoriteOrder and setFavoriteOrder expose this field as the
     * property favoriteOrder, not isFavoriteOrder. It reads false until set.
     */
    private boolean IsFavoriteOrder;
    private String PromotionCode;
    private String OrderComment;
    private int BusinessLine;
    private String BusinessLineStr;
    private String ServiceItemTypeStr;
    /**
     * CreatedDttm and CreatedDttmShortDate are independent strings with no date format enforced.
     * For example, calling setCreatedDttm alone leaves CreatedDttmShortDate null.
     */
    private String CreatedDttm;
    /**
     * SampleAtGWZ and SampleAtGWZTrackNo are plain strings stored side by side. Nothing here
     * requires one to be set when the other is.
     */
    private  String SampleAtGWZ ;
    private String SampleAtGWZTrackNo ;

    private int OrderStatus;

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }
    private String CreatedDttmShortDate;

    public String getCreatedDttmShortDate() {
        return CreatedDttmShortDate;
    }

    public void setCreatedDttmShortDate(String createdDttmShortDate) {
        CreatedDttmShortDate = createdDttmShortDate;
    }

    private String OrderStatusStr;
    /**
     * This list is the only place the per-sample entries live. The getter hands back the stored
     * list itself, so adding or removing through it changes this order. It is null until
     * setDNAPrepSummaryList is called.
     */
    private ArrayList<BMDNAPrepSample> DNAPrepSummaryList;
    private String LastStatusChangeDate;
    /**
     * OrderPrice is null until set, and no other field in this class is derived from it.
     */
    private BMOrderPrice OrderPrice;

    public String getEstimatedDeliveryDate() {
        return EstimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        EstimatedDeliveryDate = estimatedDeliveryDate;
    }

    /**
     * This field is declared after its accessors. Java resolves fields anywhere in the class body,
     * so declaration order has no effect here.
     */
    private String EstimatedDeliveryDate;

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

    public int getBusinessLine() {
        return BusinessLine;
    }

    public void setBusinessLine(int businessLine) {
        BusinessLine = businessLine;
    }

    public String getBusinessLineStr() {
        return BusinessLineStr;
    }

    public void setBusinessLineStr(String businessLineStr) {
        BusinessLineStr = businessLineStr;
    }

    public String getServiceItemTypeStr() {
        return ServiceItemTypeStr;
    }

    public void setServiceItemTypeStr(String serviceItemTypeStr) {
        ServiceItemTypeStr = serviceItemTypeStr;
    }

    public String getOrderStatusStr() {
        return OrderStatusStr;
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

    public String getLastStatusChangeDate() {
        return LastStatusChangeDate;
    }

    public void setLastStatusChangeDate(String lastStatusChangeDate) {
        LastStatusChangeDate = lastStatusChangeDate;
    }

    public ArrayList<BMDNAPrepSample> getDNAPrepSummaryList() {
        return DNAPrepSummaryList;
    }

    public void setDNAPrepSummaryList(ArrayList<BMDNAPrepSample> dNAPrepSummaryList) {
        DNAPrepSummaryList = dNAPrepSummaryList;
    }

    public String getSampleAtGWZ() {
        return SampleAtGWZ;
    }

    public void setSampleAtGWZ(String sampleAtGWZ) {
        SampleAtGWZ = sampleAtGWZ;
    }

    public String getSampleAtGWZTrackNo() {
        return SampleAtGWZTrackNo;
    }

    public void setSampleAtGWZTrackNo(String sampleAtGWZTrackNo) {
        SampleAtGWZTrackNo = sampleAtGWZTrackNo;
    }
}
