/*
 * Holds one catalog product as a plain data bean, and each field is read and written through a
 * matching getter and setter with no checks or conversion. Field names start with a capital
 * letter, so any mapping keyed on field names must spell its keys the same way.
 */
package com.telbevio.customer.bean.product;

/**
 * 目录产品信息
 */
public class BMProductItem {

    /**
     * UnderLinePrice and Price are boxed Float, so either can be null when unset, and unboxing
     * such a null into float arithmetic throws NullPointerException.
     */
    private Float UnderLinePrice; //原价
    /**
     * DisplaySymbol is stored apart from both prices, and nothing in this class joins it to them
     * for display.
     */
    private String DisplaySymbol; //货币单位
    private String ProductID; //产品ID
    private String CategoryID;//类别ID
    private String ProductName; //产品名称
    private String ProductDescription; //产品描述
    private String ImagePath; //图片路径
    private Float Price; //现价

    public Float getUnderLinePrice() {
        return UnderLinePrice;
    }

    public void setUnderLinePrice(Float underLinePrice) {
        this.UnderLinePrice = underLinePrice;
    }

    public String getDisplaySymbol() {
        return DisplaySymbol;
    }

    public void setDisplaySymbol(String displaySymbol) {
        this.DisplaySymbol = displaySymbol;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        this.ProductID = productID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        this.CategoryID = categoryID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        this.ProductName = productName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        this.ProductDescription = productDescription;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;
    }

    public Float getPrice() {
        return Price;
    }

    public void setPrice(Float price) {
        this.Price = price;
    }
}
