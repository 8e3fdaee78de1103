/*
 * Extends HttpResponseModel with a Data list of BMGSOrder entries, which stays null until setData
 * is called.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMGSOrderSummary extends HttpResponseModel {
    ArrayList<BMGSOrder> Data;

    public ArrayList<BMGSOrder> getData() {
        return Data;
    }

    public void setData(ArrayList<BMGSOrder> data) {
        Data = data;
    }
}
