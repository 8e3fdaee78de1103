/*
 * Adds a list of BMCoupon entries to HttpResponseModel; the list is null until set and is returned
 * as the same object.
 */
package com.telbevio.customer.bean.coupon;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMCoupon extends HttpResponseModel {
    private ArrayList<BMCoupon> Data;

    public ArrayList<BMCoupon> getData() {
        return Data;
    }

    public void setData(ArrayList<BMCoupon> Data) {
        this.Data = Data;
    }
}
