/*
 * Extends HttpResponseModel with a Data list of BMOligoPrimer entries; getData returns that same
 * list, not a copy.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMOligoPrimers extends HttpResponseModel {
    ArrayList<BMOligoPrimer> Data;

    public ArrayList<BMOligoPrimer> getData() {
        return Data;
    }

    public void setData(ArrayList<BMOligoPrimer> data) {
        Data = data;
    }
}
