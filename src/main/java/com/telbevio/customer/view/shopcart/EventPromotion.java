package com.telbevio.customer.view.shopcart;

/**
 * EventBus event: the promotion code typed in ACTypeInPromotionCode, for DialogEditRules.
 */
public class EventPromotion {

    public String code;

    public EventPromotion(String code) {
        this.code = code;
    }
}
