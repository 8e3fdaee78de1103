/*
 * Gathers what a payment submission carries: a shipping address id, whether a courier is needed,
 * the ids of the orders being paid and the user id. A nested Payment adds a purchase-order number,
 * payment type and group payment id. Fields are only stored and returned. Nothing checks that the
 * order list is non-empty or that an address is present when a courier is requested.
 */
package com.telbevio.customer.bean.checkout;

import java.util.List;

public class HMMakePayment {
    private String ShippingAddressId;
    /**
     * Defaults to false when never set, so an unset request reads as not needing a courier.
     */
    private boolean NeedCourier;
    private List<String> OrderIDs;
    private String UserId;
    private Payment Payment;

    public String getShippingAddressId() {
        return ShippingAddressId;
    }

    public void setShippingAddressId(String shippingAddressId) {
        ShippingAddressId = shippingAddressId;
    }

    public boolean isNeedCourier() {
        return NeedCourier;
    }

    public void setNeedCourier(boolean needCourier) {
        NeedCourier = needCourier;
    }

    public List<String> getOrderIDs() {
        return OrderIDs;
    }

    public void setOrderIDs(List<String> orderIDs) {
        OrderIDs = orderIDs;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public Payment getPayment() {
        return Payment;
    }

    public void setPayment(Payment payment) {
        Payment = payment;
    }

    /**
     * Static, so it can be built on its own and attached with setPayment.
     */
    public static class Payment {
        private String PoNumber;
        private String PaymentType;
        private String GroupPaymentID;

        public String getPoNumber() {
            return PoNumber;
        }

        public void setPoNumber(String poNumber) {
            PoNumber = poNumber;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(String paymentType) {
            PaymentType = paymentType;
        }

        public String getGroupPaymentID() {
            return GroupPaymentID;
        }

        public void setGroupPaymentID(String groupPaymentID) {
            GroupPaymentID = groupPaymentID;
        }
    }
}
