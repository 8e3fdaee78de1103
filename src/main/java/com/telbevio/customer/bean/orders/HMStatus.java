/*
 * Request parameters holding only a user id, stored in a public field that the getter and setter
 * also read and write.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 获取状态筛选列表请求参数
 */
public class HMStatus extends HttpParamsModel {
    public HMStatus(String userId) {
        UserID = userId;
    }

    public String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
