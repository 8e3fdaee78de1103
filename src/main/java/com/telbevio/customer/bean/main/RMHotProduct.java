/*
 * Wraps a list of hot products. Unlike the other response classes here, it does not extend
 * HttpResponseModel.
 */
package com.telbevio.customer.bean.main;

import java.util.List;

public class RMHotProduct {
    private List<BMHotProduct> Data;

    public List<BMHotProduct> getData() {
        return Data;
    }

    public void setData(List<BMHotProduct> data) {
        Data = data;
    }
}
