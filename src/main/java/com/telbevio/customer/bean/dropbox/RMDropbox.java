/*
 * Adds a BMDropbox list to HttpResponseModel; the field has package access, so same-package code
 * can reach it without the accessors.
 */
package com.telbevio.customer.bean.dropbox;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMDropbox extends HttpResponseModel {
    ArrayList<BMDropbox> Data;

    public ArrayList<BMDropbox> getData() {
        return Data;
    }

    public void setData(ArrayList<BMDropbox> data) {
        Data = data;
    }
}
