/*
 * Groups one address with two order slots of the same oligo order type, one named for the plain
 * order and one named for a mini-gene order. Either slot may be null, and nothing here requires
 * both to be set or ties them to each other.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

public class BMOligoOrderSummary extends BaseModel {
    private BMAddress OrderAddress;

    public BMAddress getOrderAddress() {
        return OrderAddress;
    }

    public void setOrderAddress(BMAddress orderAddress) {
        OrderAddress = orderAddress;
    }

    public BMOligoOrder getOlgOrder() {
        return OlgOrder;
    }

    public void setOlgOrder(BMOligoOrder olgOrder) {
        OlgOrder = olgOrder;
    }

    private BMOligoOrder OlgOrder;

    public BMOligoOrder getOlgMiniGeneOrder() {
        return OlgMiniGeneOrder;
    }

    public void setOlgMiniGeneOrder(BMOligoOrder olgMiniGeneOrder) {
        OlgMiniGeneOrder = olgMiniGeneOrder;
    }
    /**
     * Independent of OlgOrder; setting one slot leaves the other untouched.
     */
    private BMOligoOrder OlgMiniGeneOrder;
}
