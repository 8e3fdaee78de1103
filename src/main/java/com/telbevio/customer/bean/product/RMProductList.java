/*
 * Response wrapper for one page of catalog products, holding the items in Data and a total count.
 */
package com.telbevio.customer.bean.product;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

/**
 * 产品目录列表
 */
public class RMProductList extends HttpResponseModel {
    /**
     * Has a getter but no setter, so it stays 0 unless something writes the field directly.
     */
    private int TotalCount;
    private ArrayList<BMProductItem> Data;

    public int getTotalCount() {
        return TotalCount;
    }

    public ArrayList<BMProductItem> getData() {
        return Data;
    }

    public void setData(ArrayList<BMProductItem> data) {
        Data = data;
    }
}
