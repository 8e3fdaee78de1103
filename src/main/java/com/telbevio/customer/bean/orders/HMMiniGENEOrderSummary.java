/*
 * Request parameters pairing an order id with a sample count. The constructor's orderId argument
 * is stored in the field orderID.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMMiniGENEOrderSummary extends HttpParamsModel {
    public HMMiniGENEOrderSummary(String orderId, int sampleCount) {
        this.orderID = orderId;
        this.sampleCount = sampleCount;
    }

    public String orderID;
    public int sampleCount;
}
