/*
 * Response body for home images, carrying an ArrayList of BMImg in Data, which stays null until it
 * is set.
 */
package com.telbevio.customer.bean.main;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMHomeImg extends HttpResponseModel {
    ArrayList<BMImg> Data;

    public ArrayList<BMImg> getData() {
        return Data;
    }

    public void setData(ArrayList<BMImg> data) {
        Data = data;
    }
}
