package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 个人信息入参: sent as the GET query of GetCustomerProfile; the field name is the wire name.
 */
public class HMProfile extends HttpParamsModel {

    public String userId;

    public HMProfile(String userId) {
        this.userId = userId;
    }
}
