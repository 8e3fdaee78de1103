/*
 * Extends HttpResponseModel with a Data list of BMMBFrgSample entries, held by reference and null
 * until set.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMMBFrgSample extends HttpResponseModel {
    ArrayList<BMMBFrgSample> Data;

    public ArrayList<BMMBFrgSample> getData() {
        return Data;
    }

    public void setData(ArrayList<BMMBFrgSample> data) {
        Data = data;
    }
}
