package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 收藏/取消收藏订单请求参数. Both public fields are sent as query parameters under their own
 * names.
 */
public class HMFilterOrderChange extends HttpParamsModel {

    public HMFilterOrderChange(String userId, String orderId) {
        UserID = userId;
        OrderID = orderId;
    }

    public String UserID;
    public String OrderID;
}
