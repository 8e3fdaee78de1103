/*
 * Holds an order's details: identifiers, product and catalog references, coupon and promotion
 * codes with their invalid reasons, currency and display symbol, int money amounts and a tracking
 * number. Each accessor reads or writes one field with no checks or derived values. The total is
 * therefore whatever was stored, not computed from subtotal, discount, tax and shipping. Fields
 * are declared in several places through the class, often after their accessors.
 */
package com.telbevio.customer.bean.product;

public class BMOrderInfo {

    /**
     * The creation time is kept as a raw string; nothing here parses or validates its format.
     */
    private String CreatedDttm;
    private String SubmissionID;
    /**
     * Primitive boolean, so it reads false until set; it is exposed as isDummy and setDummy.
     */
    private boolean IsDummy;
    private String CouponInvalidReason;
    private String PromotionInvalidReason;
    private String OrderName;
    private String OrderId;
    private String UserId;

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

    /**
     * These are declared after their accessors, which is legal in Java because fields are visible
     * throughout the class body.
     */
    private String PromotionCode;
    private String ElectronicCouponCode;
    private String ProductId;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public int getServiceItemType() {
        return ServiceItemType;
    }

    public void setServiceItemType(int serviceItemType) {
        ServiceItemType = serviceItemType;
    }

    /**
     * Int field, so it is 0 until set; no range of valid types is enforced here.
     */
    private int ServiceItemType;
    private String Item;

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getCatalogNo() {
        return CatalogNo;
    }

    public void setCatalogNo(String catalogNo) {
        CatalogNo = catalogNo;
    }

    public int getCatalogStock() {
        return CatalogStock;
    }

    public void setCatalogStock(int catalogStock) {
        CatalogStock = catalogStock;
    }

    private String CatalogNo;

    /**
     * The stock count is an int starting at 0; nothing stops a negative value from being stored.
     */
    private int CatalogStock;
    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    /**
     * The department is an int id here, while OrderId, UserId and ProductId are strings.
     */
    private int DepartmentId;

    private String CurrencyCode;

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getDisplaySymbol() {
        return DisplaySymbol;
    }

    public void setDisplaySymbol(String displaySymbol) {
        DisplaySymbol = displaySymbol;
    }

    private String DisplaySymbol;

    /**
     * Money amounts in this class are ints, unlike the Float amounts of BMCalcEstimatedPrice, so
     * they hold whole numbers only and a fractional value cannot be stored.
     */
    private int UnitPrice;

    public int getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        UnitPrice = unitPrice;
    }

    public int getSubTotalAmount() {
        return SubTotalAmount;
    }

    public void setSubTotalAmount(int subTotalAmount) {
        SubTotalAmount = subTotalAmount;
    }

    public int getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        DiscountAmount = discountAmount;
    }

    public int getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(int taxAmount) {
        TaxAmount = taxAmount;
    }

    public int getShippingAmount() {
        return ShippingAmount;
    }

    public void setShippingAmount(int shippingAmount) {
        ShippingAmount = shippingAmount;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        TotalAmount = totalAmount;
    }

    /**
     * All five amounts start at 0 and are independent: setting SubTotalAmount, DiscountAmount,
     * TaxAmount or ShippingAmount leaves TotalAmount unchanged.
     */
    private int SubTotalAmount;
    private int DiscountAmount;
    private int TaxAmount;
    private int ShippingAmount;
    private int TotalAmount;

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    /**
     * The tracking number is null until set, as is every String field here.
     */
    private String TrackingNumber;
    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String CreatedDttm) {
        this.CreatedDttm = CreatedDttm;
    }

    public String getSubmissionID() {
        return SubmissionID;
    }

    public void setSubmissionID(String SubmissionID) {
        this.SubmissionID = SubmissionID;
    }

    public boolean isDummy() {
        return IsDummy;
    }

    public void setDummy(boolean Dummy) {
        IsDummy = Dummy;
    }

    public String getCouponInvalidReason() {
        return CouponInvalidReason;
    }

    public void setCouponInvalidReason(String CouponInvalidReason) {
        this.CouponInvalidReason = CouponInvalidReason;
    }

    public String getPromotionInvalidReason() {
        return PromotionInvalidReason;
    }

    public void setPromotionInvalidReason(String PromotionInvalidReason) {
        this.PromotionInvalidReason = PromotionInvalidReason;
    }

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }
}
