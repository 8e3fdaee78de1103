/*
 * Request parameters for fetching order history, holding the user's email and ID as public fields.
 */
package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 订单历史
 */
public class HMOrderHistory extends HttpParamsModel {
    public String userEmail;
    public String userId;

    public HMOrderHistory(String userEmail, String userId) {
        this.userEmail = userEmail;
        this.userId = userId;
    }
}
