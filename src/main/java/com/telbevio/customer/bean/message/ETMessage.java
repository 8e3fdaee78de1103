/*
 * Wraps a message-list HTTP response and its request type by passing both unchanged to
 * ETHttpResponseModel.
 */
package com.telbevio.customer.bean.message;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class ETMessage extends ETHttpResponseModel {

    /**
     * @param type http请求类型
     * @param data 返回数据
     */
    public ETMessage(int type, HttpResponseModel data) {
        super(type, data);
    }

}
