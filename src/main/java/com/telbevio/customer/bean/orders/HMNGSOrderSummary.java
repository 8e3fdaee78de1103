/*
 * Request parameters carrying a single public orderID, taken from the constructor.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMNGSOrderSummary extends HttpParamsModel{
    public HMNGSOrderSummary(String orderID) {
        this.orderID = orderID;
    }

    public String orderID;
}
