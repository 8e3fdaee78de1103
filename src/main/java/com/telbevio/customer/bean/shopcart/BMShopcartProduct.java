/*
 * Describes one shopping-cart line: order and submission identifiers, status, money amounts with
 * currency, the product with its quantity, rules and specs, promotion codes, and view flags. It is
 * a passive holder: every getter returns the stored field and every setter overwrites it.
 * RMShopcartProduct exposes a list of these lines as its Data.
 */
package com.telbevio.customer.bean.shopcart;

import com.telbevio.customer.bean.product.BMProductInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a member changes that value, and copies serialized beforehand no longer
 * read back. Java serialization also needs every object reached to be serializable, including
 * whatever the Rules and Specs lists contain.
 */
public class BMShopcartProduct implements Serializable {
    /**
     * Several fields repeat those of BMBusiness under the same names, but the two classes share no
     * base type, so a change to one is not reflected in the other.
     */
    private String OrderID;
    private String TrackingNumber;// 订单tracking号
    private String BusinessName;
    private int BusinessLine;
    private int ServiceItemType;
    private String ServiceItemName;
    private int Status;
    private String StatusName;
    private String CommentDesc;
    /**
     * The amounts are independent floats, and TotalAmount is not computed from the others here.
     * CurrencyCode and DisplaySymbol are separate strings that nothing keeps in step.
     */
    private float SubTotalAmount;
    private float DiscountAmount;
    private float TaxAmount;
    private float TotalAmount;
    private String DisplaySymbol;
    private String CurrencyCode;
    private boolean openSliding;// 是否打开左滑删除界面
    /**
     * isChecked and openSliding start false and change only through their setters.
     */
    private boolean isChecked;
    private String CreatedDttm;

    /**
     * IsOrder, IsSubOrder and IsRepeated default to false. Their accessors drop the Is prefix, so
     * setOrder(true) writes IsOrder.
     */
    private boolean IsOrder;
    private String SubmissionId;
    private boolean IsSubOrder;
    private boolean IsRepeated;

    private String PO;
    private String ProductId;
    private String ProductName;
    /**
     * Quantity is an int that starts at 0, and no setter rejects zero or negative counts.
     */
    private int Quantity;
    private String ProductPictureUrl;
    /**
     * RuleId is kept apart from the Rules list, and no code here checks that it names one of the
     * listed rules.
     */
    private String RuleId;
    /**
     * The Rules and Specs getters return the stored list itself, so a caller that adds or removes
     * entries changes this object. Either list stays null on a new object until it is set.
     */
    private List<BMProductInfo.BMRules> Rules;
    private List<BMProductInfo.BMSpecs> Specs;
    /**
     * PromotionCode and ElectronicCouponCode are stored as given, and nothing here validates them
     * or stops both from being set.
     */
    private String PromotionCode;
    private String ElectronicCouponCode;
    private int DepartmentId;// 部门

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

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public boolean isOpenSliding() {
        return openSliding;
    }

    public void setOpenSliding(boolean openSliding) {
        this.openSliding = openSliding;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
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

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getRuleId() {
        return RuleId;
    }

    public void setRuleId(String ruleId) {
        RuleId = ruleId;
    }

    public List<BMProductInfo.BMRules> getRules() {
        return Rules;
    }

    public void setRules(List<BMProductInfo.BMRules> rules) {
        Rules = rules;
    }

    public List<BMProductInfo.BMSpecs> getSpecs() {
        return Specs;
    }

    public void setSpecs(List<BMProductInfo.BMSpecs> specs) {
        Specs = specs;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getCommentDesc() {
        return CommentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        CommentDesc = commentDesc;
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

    public String getDisplaySymbol() {
        return DisplaySymbol;
    }

    public void setDisplaySymbol(String displaySymbol) {
        DisplaySymbol = displaySymbol;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    /**
     * isOrder reads the IsOrder flag only and does not depend on whether OrderID holds a value.
     */
    public boolean isOrder() {
        return IsOrder;
    }

    public void setOrder(boolean order) {
        IsOrder = order;
    }

    public String getSubmissionId() {
        return SubmissionId;
    }

    public void setSubmissionId(String submissionId) {
        SubmissionId = submissionId;
    }

    public boolean isSubOrder() {
        return IsSubOrder;
    }

    public void setSubOrder(boolean subOrder) {
        IsSubOrder = subOrder;
    }

    public boolean isRepeated() {
        return IsRepeated;
    }

    public void setRepeated(boolean repeated) {
        IsRepeated = repeated;
    }

    public String getPO() {
        return PO;
    }

    /**
     * setPO assigns through this because its parameter has the field's name; without the prefix,
     * the assignment would leave the field unchanged.
     */
    public void setPO(String PO) {
        this.PO = PO;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductPictureUrl() {
        return ProductPictureUrl;
    }

    public void setProductPictureUrl(String productPictureUrl) {
        ProductPictureUrl = productPictureUrl;
    }

}
