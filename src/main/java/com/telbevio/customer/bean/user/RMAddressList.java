/*
 * HttpResponseModel subclass exposing a Data list of BMAddress through a getter and setter; Data
 * is null until set.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMAddressList extends HttpResponseModel {
    ArrayList<BMAddress> Data;

    public ArrayList<BMAddress> getData() {
        return Data;
    }

    public void setData(ArrayList<BMAddress> data) {
        Data = data;
    }
}
