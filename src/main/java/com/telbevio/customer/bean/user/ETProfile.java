/*
 * Forwards the request code and model to ETHttpResponseModel and adds no fields, so only its type
 * sets it apart.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class ETProfile extends ETHttpResponseModel {
    public ETProfile(int requestCode, HttpResponseModel model) {
        super(requestCode, model);
    }
}
