/*
 * Holds a checkout summary: cart-level money amounts, a currency code and display symbol, an
 * integer tax type, and the list of orders being paid. Each order is a nested BMOrder with its own
 * amounts, codes and descriptive text. Every member is a plain getter or setter over a private
 * field. Nothing is computed, validated or kept in step, so cart totals and per-order amounts
 * agree only if whoever fills them makes them agree.
 */
package com.telbevio.customer.bean.checkout;

import java.util.List;

public class BMCheckOut {
    /**
     * Cart-level amounts are independent floats, and setting one never updates another.
     * TotalAmount is whatever the caller stored, not a sum of SubTotalAmount, Discount, Rebates,
     * VAT and ShippingAmount. Each starts at 0.0, which reads the same as a real zero.
     */
    private float SubTotalAmount;
    private float Discount;
    private float Rebates;
    private float VAT;
    /**
     * A float keeps about seven significant digits, so 0.1 is held approximately and 1234567.89
     * cannot be held exactly; sums of these values can differ slightly from decimal arithmetic.
     */
    private float TotalAmount;
    private float ShippingAmount;
    /**
     * CurrencyCode and DisplaySymbol are separate, unchecked strings that stay null until set, so
     * a stored symbol is returned even if it does not fit the stored code.
     */
    private String CurrencyCode;
    private String DisplaySymbol;
    /**
     * Integer code with no range or meaning enforced here; an unset value reads as 0.
     */
    private int PaymentTaxType;
    private List<BMOrder> OrderList;

    public float getSubTotalAmount() {
        return SubTotalAmount;
    }

    public void setSubTotalAmount(float subTotalAmount) {
        SubTotalAmount = subTotalAmount;
    }

    public float getDiscount() {
        return Discount;
    }

    public void setDiscount(float discount) {
        Discount = discount;
    }

    public float getRebates() {
        return Rebates;
    }

    public void setRebates(float rebates) {
        Rebates = rebates;
    }

    public float getVAT() {
        return VAT;
    }

    public void setVAT(float VAT) {
        this.VAT = VAT;
    }

    public float getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        TotalAmount = totalAmount;
    }

    public float getShippingAmount() {
        return ShippingAmount;
    }

    public void setShippingAmount(float shippingAmount) {
        ShippingAmount = shippingAmount;
    }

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

    /**
     * Returns the stored list itself, null until setOrderList runs, so a caller that adds or
     * removes orders changes this bean's contents.
     */
    public List<BMOrder> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<BMOrder> orderList) {
        OrderList = orderList;
    }

    public int getPaymentTaxType() {
        return PaymentTaxType;
    }

    public void setPaymentTaxType(int paymentTaxType) {
        PaymentTaxType = paymentTaxType;
    }

    /**
     * One order inside the checkout, with its own subtotal, discount, tax, total, shipping and
     * currency fields that the outer amounts are not derived from. Being static, it can be created
     * without an enclosing BMCheckOut.
     */
    public static class BMOrder {
        /**
         * BusinessLine, ServiceItemType, Status and DepartmentId are bare int codes defaulting to
         * 0. StatusName and ServiceItemName are stored apart, and nothing keeps a code and its
         * name in step.
         */
        private int BusinessLine;
        private int ServiceItemType;
        private String ServiceItemName;
        private int Status;
        private String StatusName;
        private String OrderName;
        /**
         * Per-order amounts are independent: setting one leaves the others unchanged, and all
         * start at 0.0.
         */
        private float SubTotalAmount;
        private float DiscountAmount;
        private float TaxAmount;
        private float TotalAmount;
        private float ShippingAmount;
        private String DisplaySymbol;
        private String CurrencyCode;
        /**
         * Creation time is kept as raw text with no format parsed or checked, so ordering by it
         * compares strings, not times.
         */
        private String CreatedDttm;
        private int DepartmentId;
        /**
         * Identifier strings are stored as given and may be null; nothing checks them for
         * uniqueness across the order list.
         */
        private String SubmissionId;
        private String ProductId;
        private String ProductName;
        /**
         * The picture location is kept as a plain string with no check that it is well formed.
         */
        private String ProductPictureUrl;
        private String CommentDesc;
        private String OrderID;
        private String TrackingNumber;
        private String BusinessName;

        public String getCommentDesc() {
            return CommentDesc;
        }

        public void setCommentDesc(String commentDesc) {
            CommentDesc = commentDesc;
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

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getOrderName() {
            return OrderName;
        }

        public void setOrderName(String orderName) {
            OrderName = orderName;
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

        public float getShippingAmount() {
            return ShippingAmount;
        }

        public void setShippingAmount(float shippingAmount) {
            ShippingAmount = shippingAmount;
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

        public String getSubmissionId() {
            return SubmissionId;
        }

        public void setSubmissionId(String submissionId) {
            SubmissionId = submissionId;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getProductPictureUrl() {
            return ProductPictureUrl;
        }

        public void setProductPictureUrl(String productPictureUrl) {
            ProductPictureUrl = productPictureUrl;
        }

        public int getDepartmentId() {
            return DepartmentId;
        }

        public void setDepartmentId(int departmentId) {
            DepartmentId = departmentId;
        }

    }
}
