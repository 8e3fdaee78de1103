/*
 * Extends HttpResponseModel with a Data list of BMStatas entries, which is null until setData is
 * called.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMStatus extends HttpResponseModel {
    ArrayList<BMStatas> Data;

    public ArrayList<BMStatas> getData() {
        return Data;
    }

    public void setData(ArrayList<BMStatas> data) {
        Data = data;
    }
}
