/*
 * Carries one MiniGENSeq-Frg order: header values such as IDs, names, status and dates, an
 * optional comment, a BMOrderPrice, dye and sample-mix choices, and the list of BMMBFrgSample
 * rows. Every member is a private field with a plain getter and setter, so the object only stores
 * what it is given and computes nothing. Related values are kept apart. For example, SampleCount
 * is a separate int that is not derived from SampleList, and SampleMix (boolean) and SampleMixStr
 * (text) are set independently.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

/**
 * MiniGENSeq-Frg 订单
 */
public class BMMBFrgOrder extends BaseModel {
	//*****订单详情*****
	// "订单编号"
	private String OrderId;
	// "创建时间"
	private String CreatedDttm;
	/**
	 * Stored as text, like CreatedDttm, with no parsing or format check.
	 */
	private String LastStatusChangeDate;
	// "创建人"
	private String UserId;
	// "板名称"
	private String PlateName;
	// "订单名称"
	private String OrderName;
	// "订单验证条码"
	private String TrackingNumber;
	// "订单整体进展"
	private int OrderProgressStatus;
	// "订单整体状态"
	private String OrderStatusStr;
	// "加急等级"
	private String Priority;
	// 是否收藏
	private boolean IsFavoriteOrder;
	// "促销代码"
	private String PromotionCode;
	// "业务线"
	private String BusinessLineStr;
	// "订单项目类型"
	private String ServiceItemTypeStr;

	/**
	 * Kept separately from CreatedDttm; neither setter updates the other, so both must be set if
	 * both are shown.
	 */
	private String CreatedDttmShortDate;
	//*****订单备注*****
	// "订单备注"
	private String OrderComment;

	//*****订单价格*****
	private BMOrderPrice OrderPrice;
	/**
	 * Plain int that is 0 until set and is not computed from SampleList. For example, a list
	 * holding three samples still leaves this at 0 unless setSampleCount(3) is called.
	 */
	private int SampleCount;

	//*****其他需要*****
	private String DyeSet; // "染料套餐"
	private String Fluorescence; // "染料"
	private boolean SampleMix; // "是否支持样品混合"
	private String SampleMixStr; // "样品混合"

	/**
	 * Null until setSampleList is called; the getter returns this same list, so edits made through
	 * it change the order.
	 */
	private ArrayList<BMMBFrgSample> SampleList;

	public String getCreatedDttmShortDate() {
		return CreatedDttmShortDate;
	}

	public void setCreatedDttmShortDate(String createdDttmShortDate) {
		CreatedDttmShortDate = createdDttmShortDate;
	}

	public String getPlateName() {
		return PlateName;
	}

	public void setPlateName(String plateName) {
		PlateName = plateName;
	}

	public int getSampleCount() {
		return SampleCount;
	}

	public void setSampleCount(int sampleCount) {
		SampleCount = sampleCount;
	}

	public String getLastStatusChangeDate() {
		return LastStatusChangeDate;
	}

	public void setLastStatusChangeDate(String lastStatusChangeDate) {
		LastStatusChangeDate = lastStatusChangeDate;
	}

	/**
	 * Returns the BMOrderPrice held by reference, or null if none was set.
	 */
	public BMOrderPrice getOrderPrice() {
		return OrderPrice;
	}

	/**
	 * The parameter shares the field's name, so this.OrderPrice is needed to store it.
	 */
	public void setOrderPrice(BMOrderPrice OrderPrice) {
		this.OrderPrice = OrderPrice;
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

	/**
	 * Numeric progress code that is 0 until set; the text in OrderStatusStr is stored separately
	 * and is not derived from it.
	 */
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
	 * The accessors drop the Is prefix (isFavoriteOrder / setFavoriteOrder) while the field keeps
	 * it; the value is false by default.
	 */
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

	public String getDyeSet() {
		return DyeSet;
	}

	public void setDyeSet(String dyeSet) {
		DyeSet = dyeSet;
	}

	public String getFluorescence() {
		return Fluorescence;
	}

	public void setFluorescence(String fluorescence) {
		Fluorescence = fluorescence;
	}

	/**
	 * Boolean form of the sample-mix choice; setSampleMixStr holds a separate text form, and
	 * neither setter updates the other.
	 */
	public boolean isSampleMix() {
		return SampleMix;
	}

	public void setSampleMix(boolean sampleMix) {
		SampleMix = sampleMix;
	}

	public String getSampleMixStr() {
		return SampleMixStr;
	}

	public void setSampleMixStr(String sampleMixStr) {
		SampleMixStr = sampleMixStr;
	}

	public ArrayList<BMMBFrgSample> getSampleList() {
		return SampleList;
	}

	public void setSampleList(ArrayList<BMMBFrgSample> sampleList) {
		SampleList = sampleList;
	}

}
