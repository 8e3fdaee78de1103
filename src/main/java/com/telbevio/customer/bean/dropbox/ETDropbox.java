/*
 * Only forwards a code and a response model to the ETHttpResponseModel constructor.
 */
package com.telbevio.customer.bean.dropbox;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class ETDropbox extends ETHttpResponseModel {
    public ETDropbox(int code, HttpResponseModel data) {
        super(code, data);
    }
}
