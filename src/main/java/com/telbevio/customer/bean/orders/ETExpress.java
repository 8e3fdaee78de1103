package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

/**
 * Forwards an int type and an HttpResponseModel straight to ETHttpResponseModel; the class defines
 * no fields or methods.
 */
public class ETExpress extends ETHttpResponseModel {
    public ETExpress(int type, HttpResponseModel response) {
        super(type, response);
    }
}
