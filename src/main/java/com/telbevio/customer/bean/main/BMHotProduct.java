/*
 * Holds one hot product: ids, name, description, image path, display symbol and two float prices.
 * Unlike most of the beans here, it does not extend BaseModel. The accessors are plain, except
 * that getDisplaySymbol never returns null.
 */
package com.telbevio.customer.bean.main;

public class BMHotProduct {


    private String ProductID;
    private String CategoryID;
    private String ProductName;
    private String ProductDescription;
    private String ImagePath;
    private String DisplaySymbol;
    /**
     * The prices are floats, so a value such as 0.1 is stored only approximately, and formatting
     * it may show rounding digits.
     */
    private float Price;
    private float UnderLinePrice;

    public float getUnderLinePrice() {
        return UnderLinePrice;
    }

    public void setUnderLinePrice(float underLinePrice) {
        UnderLinePrice = underLinePrice;
    }

    public String getDisplaySymbol() {
        // A null symbol is replaced with "" and written back to the field, so callers can display
        // or concatenate it without a null check.
        if (DisplaySymbol == null) {
            DisplaySymbol = "";
        }
        return DisplaySymbol;
    }

    /**
     * Setting null is allowed, because the next getDisplaySymbol call turns it back into an empty
     * string.
     */
    public void setDisplaySymbol(String displaySymbol) {
        DisplaySymbol = displaySymbol;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }
}
