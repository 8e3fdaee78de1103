/*
 * Carries the parameters for an estimated-price request: order, user, coupon and promotion codes,
 * the product ID, and an Item with quantity and spec list. It extends HttpParamsModel, and its
 * nested Item is shared with HMAddToCart.
 */
package com.telbevio.customer.bean.product;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

import java.util.ArrayList;

/**
 * 计算estimated价格
 */
public class HMCalcEstimatedPrice extends HttpParamsModel {
    private String CreatedDttm;//添加时间
    private String OrderId;//订单ID
    private String UserId;//用户ID
    private String PromotionCode;//优惠码
    private String ElectronicCouponCode;//电子券码
    private String SubmissionID;
    private String ProductId;//产品ID
    private Item Item;//产品详情

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String CreatedDttm) {
        // The parameter has the field's exact name, so this. is what directs the value to the
        // field; without it the parameter would be assigned to itself and the field left
        // unchanged.
        this.CreatedDttm = CreatedDttm;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPromotionCode() {
        return PromotionCode;
    }

    public void setPromotionCode(String PromotionCode) {
        this.PromotionCode = PromotionCode;
    }

    public String getElectronicCouponCode() {
        return ElectronicCouponCode;
    }

    public void setElectronicCouponCode(String ElectronicCouponCode) {
        this.ElectronicCouponCode = ElectronicCouponCode;
    }

    public String getSubmissionID() {
        return SubmissionID;
    }

    public void setSubmissionID(String submissionID) {
        // Here the parameter is lowercase, so the plain assignment already reaches the field.
        SubmissionID = submissionID;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public Item getItem() {
        return Item;
    }

    public void setItem(Item item) {
        this.Item = item;
    }

    /**
     * Static, so an Item can be created without any HMCalcEstimatedPrice instance.
     */
    public static class Item{

        /**
         * An int, so an unset quantity reads as 0.
         */
        private int Quantity;//Quantity

        /**
         * Specs is null until set, and the getter returns the stored list itself, so a caller's
         * changes to it alter this Item.
         */
        private ArrayList<BMProductInfo.BMSpecs> Specs;//产品规格参数

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public ArrayList<BMProductInfo.BMSpecs> getSpecs() {
            return Specs;
        }

        public void setSpecs(ArrayList<BMProductInfo.BMSpecs> specs) {
            Specs = specs;
        }
    }

}
