/*
 * Request parameters for one product's details, holding only the product ID passed in.
 */
package com.telbevio.customer.bean.product;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 产品详情
 */
public class HMProductInfo extends HttpParamsModel {
    public String productId;

    public HMProductInfo(String productId) {
        this.productId = productId;
    }
}
