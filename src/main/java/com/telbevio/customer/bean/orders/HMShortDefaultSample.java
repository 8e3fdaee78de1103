/*
 * Paged request parameters keyed only by order id, unlike HMDefaultSample, which also needs a
 * user, a business line and a service item type.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMShortDefaultSample  extends HttpParamsModel{
    public HMShortDefaultSample(String orderID, int pageIndex, int pageSize) {
        this.orderID = orderID;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String orderID;
    public int pageIndex;
    public int pageSize;
}
