/*
 * Response body for the message list, holding BMMessage entries in Data, which stays null until it
 * is set.
 */
package com.telbevio.customer.bean.message;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMMessage extends HttpResponseModel {

    ArrayList<BMMessage> Data;

    public ArrayList<BMMessage> getData() {
        return Data;
    }

    public void setData(ArrayList<BMMessage> data) {
        Data = data;
    }


}
