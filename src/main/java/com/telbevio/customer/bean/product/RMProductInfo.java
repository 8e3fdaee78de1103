/*
 * Response wrapper whose Data field holds the full details of a single product.
 */
package com.telbevio.customer.bean.product;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

/**
 * 产品详情
 */
public class RMProductInfo extends HttpResponseModel {

    private BMProductInfo Data;

    public BMProductInfo getData() {
        return Data;
    }

    public void setData(BMProductInfo data) {
        Data = data;
    }
}
