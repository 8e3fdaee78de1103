package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMGAResult extends HttpParamsModel {
    /**
     * The paging values are stored as given; nothing checks that pageIndex or pageSize is
     * positive.
     */
    public HMGAResult(String userId, String orderId, int pageIndex, int pageSize) {
        UserId = userId;
        OrderId = orderId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String UserId;
    public String OrderId;
    public int pageIndex;
    public int pageSize;
}
