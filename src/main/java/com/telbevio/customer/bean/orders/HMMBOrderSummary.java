/*
 * Request parameters pairing an order id with an int sample count; both fields are public and are
 * set once by the constructor.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMMBOrderSummary extends HttpParamsModel{
    public HMMBOrderSummary(String orderID,int sampleCount){
        this.orderID=orderID;
        this.sampleCount=sampleCount;
    }

    public String orderID;
    public int sampleCount;
}
