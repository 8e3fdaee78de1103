/*
 * Response model on HttpResponseModel that carries a list of BMExpress in Data, read and replaced
 * through its getter and setter.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMExpress extends HttpResponseModel{
    ArrayList<BMExpress> Data;

    public ArrayList<BMExpress> getData() {
        return Data;
    }

    public void setData(ArrayList<BMExpress> data) {
        Data = data;
    }
}
