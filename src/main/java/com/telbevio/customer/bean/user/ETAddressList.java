/*
 * Event wrapper that adds nothing to ETHttpResponseModel; its constructor forwards the request ID
 * and response model unchanged.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class ETAddressList extends ETHttpResponseModel {
    public ETAddressList(int requestId, HttpResponseModel dataModel) {
        super(requestId, dataModel);
    }
}
