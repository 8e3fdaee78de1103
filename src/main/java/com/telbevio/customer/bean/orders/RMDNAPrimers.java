/*
 * Response model on HttpResponseModel whose Data field holds a list of BMDNAPrepSample, left null
 * until setData is called.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMDNAPrimers extends HttpResponseModel {
    ArrayList<BMDNAPrepSample> Data;

    public ArrayList<BMDNAPrepSample> getData() {
        return Data;
    }

    public void setData(ArrayList<BMDNAPrepSample> data) {
        Data = data;
    }
}
