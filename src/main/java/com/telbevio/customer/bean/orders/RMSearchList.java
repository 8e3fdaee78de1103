/*
 * Extends HttpResponseModel with a Data list of plain strings rather than bean objects, null until
 * set.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMSearchList extends HttpResponseModel {
    ArrayList<String> Data;

    public ArrayList<String> getData() {
        return Data;
    }

    public void setData(ArrayList<String> data) {
        Data = data;
    }
}
