/*
 * Extends HttpResponseModel with a Data list of BMOligoOrderSummary entries, kept by reference and
 * null until set.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMOligoOrderSummary extends HttpResponseModel {
    ArrayList<BMOligoOrderSummary> Data;

    public ArrayList<BMOligoOrderSummary> getData() {
        return Data;
    }

    public void setData(ArrayList<BMOligoOrderSummary> data) {
        Data = data;
    }
}
