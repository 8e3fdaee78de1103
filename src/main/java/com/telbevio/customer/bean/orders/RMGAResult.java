/*
 * Adds to HttpResponseModel a Data list of BMGAResultList entries; the getter and setter pass the
 * same list reference through without copying.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMGAResult extends HttpResponseModel {


    ArrayList<BMGAResultList> Data;


    public ArrayList<BMGAResultList> getData() {
        return Data;
    }

    public void setData(ArrayList<BMGAResultList> Data) {
        this.Data = Data;
    }


}
