/*
 * Holds one order's price as a currency code, a display symbol and five amounts, all stored as
 * strings. No amount is computed from the others, so TotalAmount is never checked against
 * subtotal, discount, tax and shipping. Only the symbol getter changes state: it replaces null
 * with an empty string.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMOrderPrice extends BaseModel {
    private String CurrencyCode;
    private String DisplaySymbol;
    /**
     * Amounts are strings, so adding them requires parsing, and these getters return null for any
     * amount that was never set.
     */
    private String SubTotalAmount;
    private String DiscountAmount;
    private String TaxAmount;
    private String ShippingAmount;
    private String TotalAmount;

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getDisplaySymbol() {
        // The first read of a null symbol stores "" in the field, so afterwards the field itself
        // is non-null. A later setDisplaySymbol(null) clears it again, and the next read restores
        // "".
        if (DisplaySymbol == null)
            DisplaySymbol = "";
        return DisplaySymbol;

    }

    public void setDisplaySymbol(String displaySymbol) {
        DisplaySymbol = displaySymbol;
    }

    public String getSubTotalAmount() {
        return SubTotalAmount;
    }

    public void setSubTotalAmount(String subTotalAmount) {
        SubTotalAmount = subTotalAmount;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        TaxAmount = taxAmount;
    }

    public String getShippingAmount() {
        return ShippingAmount;
    }

    public void setShippingAmount(String shippingAmount) {
        ShippingAmount = shippingAmount;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

}
