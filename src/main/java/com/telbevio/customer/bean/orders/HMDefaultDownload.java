/*
 * Request parameters holding one public orderID, which the constructor sets from its argument and
 * which extends HttpParamsModel.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMDefaultDownload extends HttpParamsModel {
    public HMDefaultDownload(String orderID) {
        this.orderID = orderID;
    }

    public String orderID;
}
