/*
 * Extends HttpResponseModel with a Data list of BMOrder entries, null until setData stores one.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMOrderList extends HttpResponseModel {
    ArrayList<BMOrder> Data;

    public ArrayList<BMOrder> getData() {
        return Data;
    }

    public void setData(ArrayList<BMOrder> data) {
        Data = data;
    }
}
