/*
 * Paged request parameters keyed by user, order, business line and service item type. pageIndex
 * and pageSize are plain ints with no range check, so zero or negative values pass through
 * unchanged.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMDefaultSample extends HttpParamsModel {
    public HMDefaultSample(String userId, String orderId, int businessLine, int serviceItemType, int pageIndex, int pageSize) {
        UserId = userId;
        OrderId = orderId;
        BusinessLine = businessLine;
        ServiceItemType = serviceItemType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String UserId;
    public String OrderId;
    public int BusinessLine;
    public int ServiceItemType;
    public int pageIndex;
    public int pageSize;
}
