/*
 * Extends HttpResponseModel with a Data list of BMProductSummary entries; the field is private, so
 * other classes go through getData and setData.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMProductSummary extends HttpResponseModel {
    private ArrayList<BMProductSummary> Data;

    public ArrayList<BMProductSummary> getData() {
        return Data;
    }

    public void setData(ArrayList<BMProductSummary> data) {
        Data=data;
    }

}
