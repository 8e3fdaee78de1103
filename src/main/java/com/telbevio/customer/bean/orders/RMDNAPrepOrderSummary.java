/*
 * Response model on HttpResponseModel that holds a Data list of BMDNAPrepOrderSummary and a
 * separate DataTotalCount. The count is stored on its own and is never computed from the list's
 * size.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMDNAPrepOrderSummary extends HttpResponseModel {
    ArrayList<BMDNAPrepOrderSummary> Data;

    public ArrayList<BMDNAPrepOrderSummary> getData() {
        return Data;
    }

    public void setData(ArrayList<BMDNAPrepOrderSummary> data) {
        Data = data;
    }

    public int getDataTotalCount() {
        return DataTotalCount;
    }

    public void setDataTotalCount(int dataTotalCount) {
        DataTotalCount = dataTotalCount;
    }

    int DataTotalCount;
}
