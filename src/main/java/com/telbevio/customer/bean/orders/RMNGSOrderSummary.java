/*
 * Extends HttpResponseModel with a Data list of BMNGSOrderSummary entries; getData returns the
 * stored list itself, and null before any setData call.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMNGSOrderSummary
        extends HttpResponseModel
{
    ArrayList<BMNGSOrderSummary> Data;

    public ArrayList<BMNGSOrderSummary> getData() {
        return this.Data;
    }

    public void setData(ArrayList<BMNGSOrderSummary> Data) {
        this.Data = Data;
    }
}
