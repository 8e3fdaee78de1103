/*
 * Response model whose Data holds a list of BMBusiness records; the getter returns the stored list
 * itself.
 */
package com.telbevio.customer.bean.shopcart;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.List;

public class RMBusiness extends HttpResponseModel {
    private List<BMBusiness> Data;

    public List<BMBusiness> getData() {
        return Data;
    }

    public void setData(List<BMBusiness> data) {
        Data = data;
    }
}
