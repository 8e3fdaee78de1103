/*
 * Paged request parameters for one order. The constructor stores orderID, pageIndex and pageSize
 * in that order and does not check the page values.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMMiniGENESeqs extends HttpParamsModel {
    public HMMiniGENESeqs(String orderID, int pageIndex, int pageSize) {
        this.orderID = orderID;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String orderID;
    public int pageIndex;
    public int pageSize;
}
