/*
 * Extends HttpResponseModel with a Data list of BMMiniGENESeq entries; the accessors store and
 * return that list by reference.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMMiniSeqs extends HttpResponseModel {
    ArrayList<BMMiniGENESeq> Data;

    public ArrayList<BMMiniGENESeq> getData() {
        return Data;
    }

    public void setData(ArrayList<BMMiniGENESeq> data) {
        Data = data;
    }
}
