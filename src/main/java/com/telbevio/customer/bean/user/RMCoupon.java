/*
 * HttpResponseModel subclass holding a private Data list of BMCoupon, read and replaced only
 * through its getter and setter.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMCoupon extends HttpResponseModel {
    private ArrayList<BMCoupon> Data;

    public ArrayList<BMCoupon> getData() {
        return Data;
    }

    public void setData(ArrayList<BMCoupon> data) {
        Data = data;
    }
}
