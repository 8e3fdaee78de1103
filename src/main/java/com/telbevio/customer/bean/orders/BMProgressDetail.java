/*
 * Records one progress entry for an order: an external progress stage and a secondary stage, each
 * carried as free text, as an int id and as a display string. It also keeps who made the entry, a
 * comment, and order, detail and tracking identifiers. It is a plain BaseModel subclass with only
 * accessors, so nothing ties the three forms of a stage together, and every field starts as null
 * or 0.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMProgressDetail extends BaseModel{
	
    /**
     * ExtProgress, ExtProgressId and ExtProgressStr are set independently, so a caller that
     * updates the stage must set each form it relies on.
     */
    private String ExtProgress;// 订单的外在的进展
    private String ExtProgressSecondary; // 订单的外在的进展
    /**
     * CreatedDttm and CreateTime are two separate strings, and nothing converts between them.
     */
    private String CreatedDttm;
	private String Comment ;
	private String Operator ;
    private String TrackingNumber;
	private String OrderDetailID;
	/**
	 * Spelled OrderID here, so its accessors are getOrderID and setOrderID, unlike getOrderId on
	 * the order beans.
	 */
	private String OrderID ;
	private String CreateTime;  
	
	
	/**
	 * ProgressId is a String while ExtProgressId is an int, so the two ids cannot be compared
	 * directly.
	 */
	private String ProgressId;  
	
	private int ExtProgressId;   
	private int ExtProgressSecondaryId;
	private String ExtProgressStr;
	private String ExtProgressSecondaryStr;
	
	/**
	 * Declared explicitly, it only calls the BaseModel constructor and sets no fields of its own.
	 */
	public BMProgressDetail() {
        super();
    }

    public String getExtProgress() {
        return ExtProgress;
    }

    public void setExtProgress(String extProgress) {
        ExtProgress = extProgress;
    }

    public String getExtProgressSecondary() {
        return ExtProgressSecondary;
    }

    public void setExtProgressSecondary(String extProgressSecondary) {
        ExtProgressSecondary = extProgressSecondary;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public String getProgressId() {
        return ProgressId;
    }

    public void setProgressId(String progressId) {
        ProgressId = progressId;
    }

    public int getExtProgressId() {
        return ExtProgressId;
    }

    public void setExtProgressId(int extProgressId) {
        ExtProgressId = extProgressId;
    }

    public int getExtProgressSecondaryId() {
        return ExtProgressSecondaryId;
    }

    public void setExtProgressSecondaryId(int extProgressSecondaryId) {
        ExtProgressSecondaryId = extProgressSecondaryId;
    }

    public String getExtProgressStr() {
        return ExtProgressStr;
    }

    public void setExtProgressStr(String extProgressStr) {
        ExtProgressStr = extProgressStr;
    }

    public String getExtProgressSecondaryStr() {
        return ExtProgressSecondaryStr;
    }

    public void setExtProgressSecondaryStr(String extProgressSecondaryStr) {
        ExtProgressSecondaryStr = extProgressSecondaryStr;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
