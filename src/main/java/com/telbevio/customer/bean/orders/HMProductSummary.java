/*
 * Request parameters holding an order id and an int sample count, both public and filled in by the
 * constructor.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMProductSummary extends HttpParamsModel{
    public HMProductSummary(String orderID, int sampleCount) {
        this.orderID = orderID;
        this.sampleCount = sampleCount;
    }

    public String orderID;
    public int sampleCount;
}
