/*
 * Wraps a gift-list HTTP response and its request type by handing both unchanged to
 * ETHttpResponseModel, and adds nothing of its own.
 */
package com.telbevio.customer.bean.gift;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class ETGiftList extends ETHttpResponseModel {
    /**
     * @param type http请求类型
     * @param data 返回数据
     */
    public ETGiftList(int type, HttpResponseModel data) {
        super(type, data);
    }
}
