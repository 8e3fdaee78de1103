/*
 * Response model carrying a list of BMShopcartProduct cart lines in Data; the getter returns the
 * same list instance rather than a copy.
 */
package com.telbevio.customer.bean.shopcart;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.List;

public class RMShopcartProduct extends HttpResponseModel {
    private List<BMShopcartProduct> Data;

    public List<BMShopcartProduct> getData() {
        return Data;
    }

    public void setData(List<BMShopcartProduct> data) {
        Data = data;
    }

}
