/*
 * Response body for a scan lookup, holding a list of BMScanResult entries and a DataType string,
 * each with a plain getter and setter.
 */
package com.telbevio.customer.bean.main;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMScanResult extends HttpResponseModel {

    /**
     * DataType is kept as an unparsed String, and nothing here ties its value to what Data
     * contains.
     */
    String DataType;
    ArrayList<BMScanResult> Data;

    public ArrayList<BMScanResult> getData() {
        return Data;
    }

    public void setData(ArrayList<BMScanResult> data) {
        Data = data;
    }

    public String getDataType() {
        return DataType;
    }

    public void setDataType(String dataType) {
        DataType = dataType;
    }
}
