/*
 * Gathers everything sent when a product is added to the cart: user identity, order and coupon
 * codes, the product ID, and an item with its quantity and specs. Its Item field uses the nested
 * type from HMCalcEstimatedPrice, so one Item built for a price estimate can be reused here.
 * Unlike HMCalcEstimatedPrice, this class has no HttpParamsModel base class.
 */
package com.telbevio.customer.bean.product;

/**
 * 添加入购物车
 */
public class HMAddToCart {

    private String CreatedDttm;//创建时间
    private String UserId;//用户ID
    private String LoginName;//用户邮箱地址
    private String UserName;//用户名称
    private String OrderId;//订单号ID
    private String PromotionCode;//优惠码
    private String ElectronicCouponCode;//电子券码
    private String ProductId;//产品ID
    /**
     * ServiceItemType, CatalogStock and DepartmentId are primitive ints, so they read as 0 rather
     * than null when never set.
     */
    private int ServiceItemType;//服务条目类型
    /**
     * Same nested type that HMCalcEstimatedPrice holds, so one Item object can feed both the
     * estimate and the add-to-cart call.
     */
    private HMCalcEstimatedPrice.Item Item;//产品信息
    private int CatalogStock;//剩余库存数
    private int DepartmentId;//Department Id
    private String SubmissionID;//SubmissionID

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        // Assigns without this. because the lowercase parameter differs from the capitalized
        // field; renaming the parameter to CreatedDttm would make this line assign the parameter
        // to itself.
        CreatedDttm = createdDttm;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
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

    public HMCalcEstimatedPrice.Item getItem() {
        return Item;
    }

    public void setItem(HMCalcEstimatedPrice.Item item) {
        Item = item;
    }

    public int getCatalogStock() {
        return CatalogStock;
    }

    public void setCatalogStock(int catalogStock) {
        CatalogStock = catalogStock;
    }

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public String getSubmissionID() {
        return SubmissionID;
    }

    public void setSubmissionID(String submissionID) {
        SubmissionID = submissionID;
    }
}
