/*
 * Extends HttpResponseModel with a Data list of BMServiceLine entries, stored and returned by
 * reference.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMServiceLine extends HttpResponseModel {
    ArrayList<BMServiceLine> Data;

    public ArrayList<BMServiceLine> getData() {
        return Data;
    }

    public void setData(ArrayList<BMServiceLine> data) {
        Data = data;
    }
}
