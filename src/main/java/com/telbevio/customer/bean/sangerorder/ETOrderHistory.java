/*
 * Pairs an order-history response with its request code by passing both to the ETHttpResponseModel
 * constructor.
 */
package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

/**
 * 订单历史
 */
public class ETOrderHistory extends ETHttpResponseModel {

    public ETOrderHistory(int requestCode, HttpResponseModel response) {
        super(requestCode, response);
    }
}
