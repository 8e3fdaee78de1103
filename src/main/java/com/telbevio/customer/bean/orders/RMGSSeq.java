/*
 * Extends HttpResponseModel with a Data list of BMGSSeq entries, null until setData stores one.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMGSSeq extends HttpResponseModel {
    ArrayList<BMGSSeq> Data;

    public ArrayList<BMGSSeq> getData() {
        return Data;
    }

    public void setData(ArrayList<BMGSSeq> data) {
        Data = data;
    }
}
