/*
 * Holds one Sanger sequencing order: ids, several date strings (most with a short-date twin),
 * pricing, and two lists, one of reactions and one of BMPWSample samples. Coded options such as
 * business line, container, purification, submission method, antibiotic resistance and DNA type
 * are each paired with a display string. It extends BaseModel and only stores what callers set; no
 * method computes, validates or cross-checks a value. Ints start at 0, the boolean at false, and
 * strings, lists and OrderPrice at null, so readers must handle absent values.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

public class BMSangerOrder extends BaseModel {
    /**
     * OrderPrice is held by reference, so editing the object the getter returns edits this order's
     * price too.
     */
    private BMOrderPrice OrderPrice;                               //价格信息
    private String OrderId;                                         //订单号
    private String UserId;                                          // 订单的所属的用户
    /**
     * TrackingNumber holds a single number while TrackingNumbers below holds a list. The two are
     * independent, and setting one leaves the other as it was.
     */
    private String TrackingNumber;                                 // 跟踪号
    private String OrderName;                                       //订单的名字

    /**
     * PromotionCode and ElectronicCouponCode are separate strings, and nothing here decides which
     * one applies when both are set.
     */
    private String PromotionCode;
    private String ElectronicCouponCode;                              //           优惠券
    private String OrderComment;                                     // Comment (optional):
    private boolean IsFavoriteOrder;                                 //是否是收藏
    /**
     * Each full date string except CheckOutDate has a ShortDate twin with its own setter. For
     * example, setting SubmittedDate does not update SubmittedDateShortDate.
     */
    private String CreatedDttm;                                     //下订单的日期
    private String SubmittedDate;
    private String ConfirmedDate;
    private String CheckOutDate;                                    // 完成订单的日期
    /**
     * TotalAmount is an int with no link to OrderPrice; nothing here derives one from the other.
     */
    private int TotalAmount;
    /**
     * Each int code from here on has a Str twin for display, and the two are set separately. A
     * caller that changes OrderStatus from 1 to 2 must also set OrderStatusStr, or the two will
     * describe different states.
     */
    private int BusinessLine;  //  业务线的分类
    private String BusinessLineStr; // 业务线的分类
    private int ServiceItemType;// 服务的类型

    private String ServiceItemTypeStr;
    private int OrderStatus;         //  订单的状态
    private String OrderStatusStr;  // 订单的状态
    /**
     * OrderProgressStatus is a separate int from OrderStatus, and the two change independently.
     */
    private int OrderProgressStatus;// 订单中间的状态 int
    private int ContainerType; // 包装的分类
    private String ContainerTypeStr; // 包装的分类 String
    /**
     * Priority is a String while ServicePriorityType further down is an int code; they are
     * separate fields with separate accessors.
     */
    private String Priority;// order priority
    private String OrderStatusChangedDate;
    private String CreatedDttmShortDate;
    private String SubmittedDateShortDate;
    private String OrderStatusChangedShortDate;

    private String ConfirmedDateShortDate;
    /**
     * Both lists are null until set, so a reader that iterates them must check for null first.
     */
    private ArrayList<BMSangerOrderReactions> SangerOrderReactions;      // 测序的反应
    private ArrayList<BMPWSample> SampleList;

    /**
     * PurificationOther is a free-text string kept beside the PurificationType code and its Str
     * twin, and nothing here checks which one is filled.
     */
    private int PurificationType  ;
    private String PurificationTypeStr;
    private String PurificationOther        ;
    /**
     * GelImagePath is stored as given; nothing here checks that it names an existing file or
     * resolves it.
     */
    private String GelImagePath;
    private int SangerSubmissionMethodType; // 样本的提交的类型
    private String SangerSubmissionMethodTypeStr; // 样本的提交的类型
    private int AntibioticResistanceType;// 抗药性
    private String AntibioticResistanceTypeStr;// 抗药性

   private String SubmissionID;
    /**
     * Container is free text kept apart from the ContainerType code and ContainerTypeStr, so
     * setting the code leaves this string unchanged.
     */
    private String Container;//  样本的包装容器

    /**
     * Named with a lowercase n, so its accessors are getnReactions and setnReactions. Nothing here
     * ties this count to the size of SangerOrderReactions.
     */
    private int nReactions;

    /**
     * The setter assigns through this because its parameter has the same name as the field.
     */
    private int DNAType;
    private String DNATypeStr;


    public String getPurificationTypeStr() {
        return PurificationTypeStr;
    }

    public void setPurificationTypeStr(String purificationTypeStr) {
        PurificationTypeStr = purificationTypeStr;
    }

    public String getSamplesAtGWZTrkNumbs() {
        return SamplesAtGWZTrkNumbs;
    }

    public void setSamplesAtGWZTrkNumbs(String samplesAtGWZTrkNumbs) {
        SamplesAtGWZTrkNumbs = samplesAtGWZTrkNumbs;
    }

    /**
     * Declared below its accessors, which Java allows. It is a single String, separate from both
     * TrackingNumber and the TrackingNumbers list.
     */
    private String SamplesAtGWZTrkNumbs; // 如果是 samples at the Telbevio, 那么是个特定的物流号写在这里

    private int ServicePriorityType;                      // 优先级
    /**
     * SampleAtGWZ is a String, not a boolean, and its accessors store and return it unchanged.
     */
    private String SampleAtGWZ;

    /**
     * Has no access modifier, so code in the same package can read or replace the list without the
     * accessors. The getter hands back the same list object.
     */
    ArrayList<String> TrackingNumbers ;
    public ArrayList<String> getTrackingNumbers() {
        return TrackingNumbers;
    }

    public void setTrackingNumbers(ArrayList<String> trackingNumbers) {
        TrackingNumbers = trackingNumbers;
    }

    public String getSampleAtGWZ() {
        return SampleAtGWZ;
    }

    public void setSampleAtGWZ(String sampleAtGWZ) {
        SampleAtGWZ = sampleAtGWZ;
    }

    public int getServicePriorityType() {
        return ServicePriorityType;
    }

    public void setServicePriorityType(int servicePriorityType) {
        ServicePriorityType = servicePriorityType;
    }

    public int getDNAType() {
        return DNAType;
    }

    public void setDNAType(int DNAType) {
        this.DNAType = DNAType;
    }

    public String getDNATypeStr() {
        return DNATypeStr;
    }

    public void setDNATypeStr(String DNATypeStr) {
        this.DNATypeStr = DNATypeStr;
    }

    public String getContainer() {
        return Container;
    }

    public void setContainer(String container) {
        Container = container;
    }

    public int getnReactions() {
        return nReactions;
    }

    public void setnReactions(int nReactions) {
        this.nReactions = nReactions;
    }

    public int getPurificationType() {
        return PurificationType;
    }

    public void setPurificationType(int purificationType) {
        PurificationType = purificationType;
    }

    public String getPurificationOther() {
        return PurificationOther;
    }

    public void setPurificationOther(String purificationOther) {
        PurificationOther = purificationOther;
    }

    public String getGelImagePath() {
        return GelImagePath;
    }

    public void setGelImagePath(String gelImagePath) {
        GelImagePath = gelImagePath;
    }

    public int getSangerSubmissionMethodType() {
        return SangerSubmissionMethodType;
    }

    public void setSangerSubmissionMethodType(int sangerSubmissionMethodType) {
        SangerSubmissionMethodType = sangerSubmissionMethodType;
    }

    public String getSangerSubmissionMethodTypeStr() {
        return SangerSubmissionMethodTypeStr;
    }

    public void setSangerSubmissionMethodTypeStr(String sangerSubmissionMethodTypeStr) {
        SangerSubmissionMethodTypeStr = sangerSubmissionMethodTypeStr;
    }

    public int getAntibioticResistanceType() {
        return AntibioticResistanceType;
    }

    public void setAntibioticResistanceType(int antibioticResistanceType) {
        AntibioticResistanceType = antibioticResistanceType;
    }

    public String getAntibioticResistanceTypeStr() {

        return AntibioticResistanceTypeStr;
    }

    public void setAntibioticResistanceTypeStr(String antibioticResistanceTypeStr) {
        AntibioticResistanceTypeStr = antibioticResistanceTypeStr;
    }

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

    /**
     * The boolean accessors drop the field's Is prefix, so JavaBeans tools see a property named
     * favoriteOrder.
     */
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

    public String getSubmittedDate() {
        return SubmittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        SubmittedDate = submittedDate;
    }

    public String getConfirmedDate() {
        return ConfirmedDate;
    }

    public void setConfirmedDate(String confirmedDate) {
        ConfirmedDate = confirmedDate;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int totalAmount) {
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

    public ArrayList<BMSangerOrderReactions> getSangerOrderReactions() {
        return SangerOrderReactions;
    }

    /**
     * The setter keeps the caller's list itself, not a copy, so later changes the caller makes to
     * that list appear in this order; SampleList behaves the same way.
     */
    public void setSangerOrderReactions(ArrayList<BMSangerOrderReactions> sangerOrderReactions) {
        SangerOrderReactions = sangerOrderReactions;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public ArrayList<BMPWSample> getSampleList() {
        return SampleList;
    }

    public void setSampleList(ArrayList<BMPWSample> sampleList) {
        SampleList = sampleList;
    }

}
