/*
 * Holds one order record, with a primer list, a list of mini-gene sequence samples, a
 * shipping-detail object and a price object. Every field is plain mutable state with one getter
 * and one setter. Counts, status codes and their string labels are stored separately, and nothing
 * here derives one from another or keeps them consistent. Unlike the NGS order, this class returns
 * every reference field exactly as stored, so null comes back as null.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

public class BMOligoOrder extends BaseModel {
    private String OrderId;
    private String UserId;
    private String OrderName;
    private String DeliveryPro;
    /**
     * Stored independently of PrimerList and SampleList; nothing keeps these counts equal to the
     * list sizes, so a caller that changes a list must update the count itself.
     */
    private int SampleCount;
    private int BaseCount;
    /**
     * TatStart and TatEnd are two independent ints; no check ensures TatStart does not exceed
     * TatEnd, and both default to 0.
     */
    private int TatStart;
    private int TatEnd;
    /**
     * TrackingNumber, ExpressNo and ExpressInfo are separate fields with no link between them
     * here; setting one does not update the others.
     */
    private String TrackingNumber;
    private int OrderProgressStatus;
    private String Priority;
    private String ExpressNo;
    private boolean IsFavoriteOrder;
    private String PromotionCode;
    private String BusinessLineStr;
    private String ServiceItemTypeStr;
    /**
     * Kept beside OrderStatusStr with no mapping between them, so both must be set together to
     * stay in step.
     */
    private int OrderStatus;
    private String OrderStatusStr;
    private String CreatedDttm;
    private String OrderComment;
    /**
     * The setter stores the caller's list reference without copying; edits through either
     * reference are shared.
     */
    private ArrayList<BMOligoPrimer> PrimerList;

    /**
     * Read through isNmole and written through setNmole; it starts as false.
     */
    private boolean IsNmole;
    /**
     * Like PrimerList, this list is shared by reference and can be null.
     */
    private ArrayList<BMMiniGENESeq> SampleList;

    private String LastStatusChangeDate;
    private BMExpressDetail ExpressInfo;

    private BMOrderPrice OrderPrice;

    private int ServiceItemType;

    public String getCreatedDttmShortDate() {
        return CreatedDttmShortDate;
    }

    public void setCreatedDttmShortDate(String createdDttmShortDate) {
        CreatedDttmShortDate = createdDttmShortDate;
    }

    private String CreatedDttmShortDate;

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

    public String getDeliveryPro() {
        return DeliveryPro;
    }

    public void setDeliveryPro(String deliveryPro) {
        DeliveryPro = deliveryPro;
    }

    public int getSampleCount() {
        return SampleCount;
    }

    public void setSampleCount(int sampleCount) {
        SampleCount = sampleCount;
    }

    public int getBaseCount() {
        return BaseCount;
    }

    public void setBaseCount(int baseCount) {
        BaseCount = baseCount;
    }

    public int getTatStart() {
        return TatStart;
    }

    public void setTatStart(int tatStart) {
        TatStart = tatStart;
    }

    public int getTatEnd() {
        return TatEnd;
    }

    public void setTatEnd(int tatEnd) {
        TatEnd = tatEnd;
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

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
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

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        // Unlike the NGS order's getter, this returns null when the label is unset, so code that
        // treats both order types alike must handle null itself.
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

    public ArrayList<BMOligoPrimer> getPrimerList() {
        return PrimerList;
    }

    public void setPrimerList(ArrayList<BMOligoPrimer> primerList) {
        PrimerList = primerList;
    }

    public String getLastStatusChangeDate() {
        return LastStatusChangeDate;
    }

    public void setLastStatusChangeDate(String lastStatusChangeDate) {
        LastStatusChangeDate = lastStatusChangeDate;
    }

    public BMExpressDetail getExpressInfo() {
        return ExpressInfo;
    }

    public void setExpressInfo(BMExpressDetail expressInfo) {
        ExpressInfo = expressInfo;
    }

    public boolean isNmole() {
        return IsNmole;
    }

    public void setNmole(boolean nmole) {
        IsNmole = nmole;
    }

    public ArrayList<BMMiniGENESeq> getSampleList() {
        return SampleList;
    }

    public void setSampleList(ArrayList<BMMiniGENESeq> sampleList) {
        SampleList = sampleList;
    }

    public int getServiceItemType() {
        return ServiceItemType;
    }

    public void setServiceItemType(int serviceItemType) {
        ServiceItemType = serviceItemType;
    }
}
