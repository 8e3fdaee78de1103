/*
 * Response wrapper holding the list of product categories in Data. Data is null until something
 * sets it, so check it before iterating.
 */
package com.telbevio.customer.bean.product;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

/**
 * 获取产品目录
 */
public class RMProductCategories extends HttpResponseModel {
    private ArrayList<BMProductCategories> Data;

    public ArrayList<BMProductCategories> getData() {
        return Data;
    }

    public void setData(ArrayList<BMProductCategories> data) {
        Data = data;
    }
}
