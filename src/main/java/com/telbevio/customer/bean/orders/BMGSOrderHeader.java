/*
 * Holds the header of one order as a flat set of fields: identifiers, date strings, codes, an
 * amount, numeric type and status codes with matching display strings, and a BMOrderPrice. Each
 * accessor only reads or writes one field, and the class computes nothing. A numeric code and its
 * Str partner, or a date and its ShortDate form, agree only if the caller sets both. BMGSOrder and
 * BMGSOrderSummary each embed one instance.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMGSOrderHeader extends BaseModel {

    private String OrderId;
    /**
     * SubmissionID is stored apart from OrderId. Nothing here requires either one to be set or
     * links them.
     */
    private String SubmissionID;
    private String UserId;
    private String TrackingNumber;
    /**
     * Every date in this class is a plain string returned exactly as set. No format is parsed or
     * checked, so comparing two of these values compares text, not time.
     */
    private String EstimatedDeliveryDate;
    private String OrderName;
    private String PromotionCode;
    /**
     * PromotionCode and ElectronicCouponCode are independent fields. The class does not prevent
     * both from being set at once.
     */
    private String ElectronicCouponCode;
    private String OrderComment;
    /**
     * This field is exposed through isFavoriteOrder and setFavoriteOrder, so JavaBeans tools see
     * the property favoriteOrder. It reads false until set.
     */
    private boolean IsFavoriteOrder;
    private String CreatedDttm;
    private String ConfirmedDate;
    private String SubmittedDate;
    private String CheckOutDate;
    /**
     * TotalAmount is a String held apart from OrderPrice, and neither value is derived from the
     * other.
     */
    private String TotalAmount;
    /**
     * Each int code in this class starts at 0, so an unset code reads the same as a stored 0.
     */
    private int BusinessLine;
    private String BusinessLineStr;
    /**
     * ServiceItemType and ServicePriorityItemType are distinct ints, each with its own Str field.
     * Their accessor names differ only by the word Priority, so check which pair a call site uses.
     */
    private int ServiceItemType;

    public String getEstimatedDeliveryDate() {
        return EstimatedDeliveryDate;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        EstimatedDeliveryDate = estimatedDeliveryDate;
    }

    public int getServicePriorityItemType() {
        return ServicePriorityItemType;
    }

    public void setServicePriorityItemType(int servicePriorityItemType) {
        ServicePriorityItemType = servicePriorityItemType;
    }

    /**
     * This field is declared after its accessors, which has no effect in Java because fields
     * resolve anywhere in the class body.
     */
    private int ServicePriorityItemType;
    private String ServiceItemTypeStr;
    private int OrderStatus;
    private String OrderStatusStr;
    private int OrderProgressStatus;
    /**
     * ContainerType and ContainerTypeStr follow the same code-plus-text pattern. For example,
     * setting ContainerType to 2 leaves ContainerTypeStr exactly as it was.
     */
    private int ContainerType;
    private String ContainerTypeStr;
    private String Priority;

    public String getServicePriorityItemTypeStr() {
        return ServicePriorityItemTypeStr;
    }

    public void setServicePriorityItemTypeStr(String servicePriorityItemTypeStr) {
        ServicePriorityItemTypeStr = servicePriorityItemTypeStr;
    }

    /**
     * This field is paired with ServicePriorityItemType only by name. The two stay in step only if
     * both are set.
     */
    private String ServicePriorityItemTypeStr;

    /**
     * OrderStatusChangedDate and OrderStatusChangedShortDate are separate strings. Calling
     * setOrderStatus touches neither, so they keep their old values unless set as well.
     */
    private String OrderStatusChangedDate;
    /**
     * Each ShortDate field is kept apart from its full date. For example, calling setSubmittedDate
     * alone leaves SubmittedDateShortDate null.
     */
    private String CreatedDttmShortDate;
    private String SubmittedDateShortDate;
    private String OrderStatusChangedShortDate;
    private String ConfirmedDateShortDate;
    /**
     * OrderPrice is null until set and is returned by reference, so changes made through the
     * getter reach this header.
     */
    private BMOrderPrice OrderPrice;

    public String getSubmissionID() {
        return SubmissionID;
    }

    public void setSubmissionID(String submissionID) {
        SubmissionID = submissionID;
    }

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

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public String getPromotionCode() {
        return PromotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        PromotionCode = promotionCode;
    }

    public String getElectronicCouponCode() {
        return ElectronicCouponCode;
    }

    public void setElectronicCouponCode(String electronicCouponCode) {
        ElectronicCouponCode = electronicCouponCode;
    }

    public String getOrderComment() {
        return OrderComment;
    }

    public void setOrderComment(String orderComment) {
        OrderComment = orderComment;
    }

    public boolean isFavoriteOrder() {
        return IsFavoriteOrder;
    }

    public void setFavoriteOrder(boolean favoriteOrder) {
        IsFavoriteOrder = favoriteOrder;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public String getConfirmedDate() {
        return ConfirmedDate;
    }

    public void setConfirmedDate(String confirmedDate) {
        ConfirmedDate = confirmedDate;
    }

    public String getSubmittedDate() {
        return SubmittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        SubmittedDate = submittedDate;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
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

    /**
     * This setter writes only the int. OrderStatusStr and OrderProgressStatus keep their previous
     * values.
     */
    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return OrderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        OrderStatusStr = orderStatusStr;
    }

    public int getOrderProgressStatus() {
        return OrderProgressStatus;
    }

    public void setOrderProgressStatus(int orderProgressStatus) {
        OrderProgressStatus = orderProgressStatus;
    }

    public int getContainerType() {
        return ContainerType;
    }

    public void setContainerType(int containerType) {
        ContainerType = containerType;
    }

    public String getContainerTypeStr() {
        return ContainerTypeStr;
    }

    public void setContainerTypeStr(String containerTypeStr) {
        ContainerTypeStr = containerTypeStr;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getOrderStatusChangedDate() {
        return OrderStatusChangedDate;
    }

    public void setOrderStatusChangedDate(String orderStatusChangedDate) {
        OrderStatusChangedDate = orderStatusChangedDate;
    }

    public String getCreatedDttmShortDate() {
        return CreatedDttmShortDate;
    }

    public void setCreatedDttmShortDate(String createdDttmShortDate) {
        CreatedDttmShortDate = createdDttmShortDate;
    }

    public String getSubmittedDateShortDate() {
        return SubmittedDateShortDate;
    }

    public void setSubmittedDateShortDate(String submittedDateShortDate) {
        SubmittedDateShortDate = submittedDateShortDate;
    }

    public String getOrderStatusChangedShortDate() {
        return OrderStatusChangedShortDate;
    }

    public void setOrderStatusChangedShortDate(String orderStatusChangedShortDate) {
        OrderStatusChangedShortDate = orderStatusChangedShortDate;
    }

    public String getConfirmedDateShortDate() {
        return ConfirmedDateShortDate;
    }

    public void setConfirmedDateShortDate(String confirmedDateShortDate) {
        ConfirmedDateShortDate = confirmedDateShortDate;
    }
}
