/*
 * Extends HttpResponseModel with a Data list of BMMBFrgOrderSummary entries; getData hands back
 * the stored list itself, not a copy.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMMBFrgOrderSummary extends HttpResponseModel {
    ArrayList<BMMBFrgOrderSummary> Data;

    public ArrayList<BMMBFrgOrderSummary> getData() {
        return Data;
    }

    public void setData(ArrayList<BMMBFrgOrderSummary> data) {
        Data = data;
    }
}
