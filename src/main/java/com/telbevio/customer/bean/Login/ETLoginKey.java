/*
 * Same as ETLogin: a distinct subtype whose constructor only forwards code and data to super.
 */
package com.telbevio.customer.bean.Login;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class ETLoginKey extends ETHttpResponseModel {
    public ETLoginKey(int code, HttpResponseModel data) {
        super(code, data);
    }
}
