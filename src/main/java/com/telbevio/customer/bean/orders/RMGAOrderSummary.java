/*
 * Response model on HttpResponseModel that carries a list of BMGAOrderSummary in Data. getData
 * returns the stored list itself, so changes made through it alter this model.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMGAOrderSummary extends HttpResponseModel {
    ArrayList<BMGAOrderSummary> Data;

    public ArrayList<BMGAOrderSummary> getData() {
        return Data;
    }

    public void setData(ArrayList<BMGAOrderSummary> data) {
        Data = data;
    }
}
