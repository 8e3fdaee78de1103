/*
 * Pairs one address with one order. Both start null, are set only through the setters, and nothing
 * checks that they belong together.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

public class BMNGSOrderSummary extends BaseModel {
    private BMAddress OrderAddress;
    private BMNGSOrder NGSOrder;

    public BMAddress getOrderAddress() {
        return OrderAddress;
    }

    public void setOrderAddress(BMAddress orderAddress) {
        OrderAddress = orderAddress;
    }

    public BMNGSOrder getNGSOrder() {
        return NGSOrder;
    }

    public void setNGSOrder(BMNGSOrder NGSOrder) {
        this.NGSOrder = NGSOrder;
    }
}
