/*
 * Groups a BMMBRnaOrder with the BMAddress for that order; both are plain references set and read
 * through their accessors, so either may be null when the summary is built without it.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

/**
 * MiniGENSeq-RNA 成功订单
 */
public class BMMBRnaOrderSummary extends BaseModel {
    // "订单实体"
    private BMMBRnaOrder RnaOrder;
    // "订单地址"
    private BMAddress OrderAddress;

    public BMMBRnaOrder getRnaOrder() {
        return RnaOrder;
    }

    public void setRnaOrder(BMMBRnaOrder rnaOrder) {
        RnaOrder = rnaOrder;
    }

    public BMAddress getOrderAddress() {
        return OrderAddress;
    }

    public void setOrderAddress(BMAddress orderAddress) {
        OrderAddress = orderAddress;
    }

}
