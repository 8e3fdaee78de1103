/*
 * Response wrapper for the picture upload whose Data field holds a list of BMCourier entries.
 */
package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

/**
 * 上传Orderid和图片
 */
public class RMUpdatePic extends HttpResponseModel {
    /**
     * Package-private, so this package can also read or replace the list without the accessors.
     */
    ArrayList<BMCourier> Data;

    public ArrayList<BMCourier> getData() {
        return Data;
    }

    public void setData(ArrayList<BMCourier> data) {
        Data = data;
    }
}
