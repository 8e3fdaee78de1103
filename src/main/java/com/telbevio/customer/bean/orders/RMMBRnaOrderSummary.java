/*
 * Extends HttpResponseModel with a Data list of BMMBRnaOrderSummary entries; setData keeps the
 * caller's list, so later changes to it show through.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMMBRnaOrderSummary extends HttpResponseModel {
    ArrayList<BMMBRnaOrderSummary> Data;

    public ArrayList<BMMBRnaOrderSummary> getData() {
        return Data;
    }

    public void setData(ArrayList<BMMBRnaOrderSummary> data) {
        Data = data;
    }
}
