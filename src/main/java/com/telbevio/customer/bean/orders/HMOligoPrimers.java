/*
 * Paged request parameters for one order. The constructor copies OrderId, pageIndex and pageSize
 * as given, with no range checks on the paging values.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMOligoPrimers extends HttpParamsModel {

    public HMOligoPrimers(String orderId, int pageIndex, int pageSize) {
        OrderId = orderId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String OrderId;
    public int pageIndex;
    public int pageSize;
}
