/*
 * Holds one product order as plain state: identifiers, dates kept as strings, status and category
 * codes each paired with a display string, pricing in a BMOrderPrice and shipping in a BMExpress.
 * It extends BaseModel and adds no logic, so each getter returns exactly what its setter last
 * stored, and nothing checks one field against another. Unset int fields read 0 and the boolean
 * reads false. Object fields read null until set, so callers must handle null for OrderPrice,
 * ExpressInfo and every string.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMProductOrder extends BaseModel{
    /**
     * The int code and its Str twin are stored separately, and setting one never updates the
     * other, so whoever fills the bean must keep both in step.
     */
    private int BusinessLine;  //  业务线的分类
    private String BusinessLineStr; // 业务线的分类
    private String ExpressNo ;            // 运单号
    /**
     * Both date fields are plain strings with no parsing or format check, so the short form and
     * the full CreatedDttm can disagree if they are set from different sources.
     */
    private String CreatedDttmShortDate;     //下订单的日期
    private String CreatedDttm;
    /**
     * Stored and returned by reference, as ExpressInfo is, so changes made through the object the
     * getter returns show up in this order too.
     */
    private BMOrderPrice OrderPrice; // order pricing information
    private String OrderId;    // order id
    private String UserId; // user whose order it is
    private int OrderProgressStatus; // order progress status
    private String Priority;// order priority
    private String OrderName;
    private String PromotionCode;
private BMExpress ExpressInfo ;// 快递信息
    private int OrderStatus;         //  订单的状态
    private String OrderStatusStr;  // 订单的状态
    private String  LastStatusChangeDate;   // 最后一次状态变更的日期
    private String OrderComment ;//Comment (optional):
    private boolean IsFavoriteOrder;//是否是收藏
    private int ServiceItemType;//服务的分类

    private String ServiceItemTypeStr;

    /**
     * TrackingNumber is declared below its accessors, and field order has no effect in Java.
     * ExpressNo, TrackingNumber and the BMExpress in ExpressInfo are three independent values that
     * nothing here links together.
     */
    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    private String TrackingNumber;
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

    public BMOrderPrice getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(BMOrderPrice orderPrice){
        this.OrderPrice = orderPrice;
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

    /**
     * The boolean accessors drop the field's Is prefix, so tools that follow JavaBeans naming see
     * a property called favoriteOrder, not IsFavoriteOrder.
     */
    public boolean isFavoriteOrder() {
        return IsFavoriteOrder;
    }

    public void setFavoriteOrder(boolean favoriteOrder) {
        IsFavoriteOrder = favoriteOrder;
    }

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }
    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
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
    /**
     * OrderStatus is separate from OrderProgressStatus; both are free ints, and no rule here
     * limits which value may follow which.
     */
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

    public String getLastStatusChangeDate() {
        return LastStatusChangeDate;
    }

    public void setLastStatusChangeDate(String lastStatusChangeDate) {
        LastStatusChangeDate = lastStatusChangeDate;
    }

    public String getCreatedDttmShortDate() {
        return CreatedDttmShortDate;
    }

    public void setCreatedDttmShortDate(String createdDttmShortDate) {
        CreatedDttmShortDate = createdDttmShortDate;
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

    public BMExpress getExpressInfo() {
        return ExpressInfo;
    }

    public void setExpressInfo(BMExpress expressInfo) {
        ExpressInfo = expressInfo;
    }
}
