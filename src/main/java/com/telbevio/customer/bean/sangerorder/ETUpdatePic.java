/*
 * Pairs a picture-upload response with its request code by passing both to the ETHttpResponseModel
 * constructor.
 */
package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

/**
 * 上传Orderid和图片
 */
public class ETUpdatePic extends ETHttpResponseModel {


    public ETUpdatePic(int requestCode, HttpResponseModel response) {
        super(requestCode, response);
    }
}
