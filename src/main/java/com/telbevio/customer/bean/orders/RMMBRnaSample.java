/*
 * Extends HttpResponseModel with a Data list of BMMBRnaSample entries, which is null until setData
 * stores one.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMMBRnaSample extends HttpResponseModel {
    ArrayList<BMMBRnaSample> Data;

    public ArrayList<BMMBRnaSample> getData() {
        return Data;
    }

    public void setData(ArrayList<BMMBRnaSample> data) {
        Data = data;
    }
}
