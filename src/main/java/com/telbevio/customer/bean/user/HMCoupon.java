/*
 * Carries one UserID string as an HttpParamsModel subclass, set at construction.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMCoupon extends HttpParamsModel {

    public HMCoupon(String UserID) {
        this.UserID = UserID;
    }

    public String UserID;

}
