/*
 * Adds nothing to ETHttpResponseModel; its constructor forwards code and data to super unchanged.
 */
package com.telbevio.customer.bean.Login;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class ETLogin extends ETHttpResponseModel {
    public ETLogin(int code, HttpResponseModel data) {
        super(code, data);
    }
}
