/*
 * Holds one product category: a string id and parent id, a name, a description and an int display
 * order, each read and written through a plain accessor with no checks.
 */
package com.telbevio.customer.bean.product;

public class BMProductCategories {
    private String Id;
    private String ParentCatId;
    private String CatName;
    private String CatDescription;
    /**
     * Defaults to 0; this class only stores the order and does not sort or compare anything by it.
     */
    private int CatDisplayOrder;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getParentCatId() {
        return ParentCatId;
    }

    public void setParentCatId(String ParentCatId) {
        this.ParentCatId = ParentCatId;
    }

    public String getCatName() {
        return CatName;
    }

    public void setCatName(String CatName) {
        this.CatName = CatName;
    }

    public String getCatDescription() {
        return CatDescription;
    }

    public void setCatDescription(String CatDescription) {
        this.CatDescription = CatDescription;
    }

    public int getCatDisplayOrder() {
        return CatDisplayOrder;
    }

    public void setCatDisplayOrder(int CatDisplayOrder) {
        this.CatDisplayOrder = CatDisplayOrder;
    }
}
