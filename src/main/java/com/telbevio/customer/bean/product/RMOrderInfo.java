/*
 * Response wrapper whose Data field holds the order details for a single order.
 */
package com.telbevio.customer.bean.product;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

/**
 * 获取订单详情
 */
public class RMOrderInfo extends HttpResponseModel {
    private BMOrderInfo Data;

    public BMOrderInfo getData() {
        return Data;
    }

    public void setData(BMOrderInfo data) {
        Data = data;
    }
}
