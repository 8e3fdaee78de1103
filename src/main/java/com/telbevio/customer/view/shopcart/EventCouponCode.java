package com.telbevio.customer.view.shopcart;

/**
 * EventBus event: the electronic coupon code picked in ACProductCoupon, for DialogEditRules.
 */
public class EventCouponCode {

    public String code;

    public EventCouponCode(String code) {
        this.code = code;
    }
}
