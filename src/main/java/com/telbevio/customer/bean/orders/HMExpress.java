package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 快递信息请求参数: the order's tracking number, sent as a query parameter.
 */
public class HMExpress extends HttpParamsModel {

    public HMExpress(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String TrackingNumber;
}
