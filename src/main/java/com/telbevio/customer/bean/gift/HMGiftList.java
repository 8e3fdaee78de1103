/*
 * Request parameters for fetching gifts, holding only the user id that the constructor sets.
 */
package com.telbevio.customer.bean.gift;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 礼品信息入参
 */
public class HMGiftList extends HttpParamsModel {
    public String userId;

    public HMGiftList(String userId) {
        this.userId = userId;
    }
}
