/*
 * Response wrapper whose Data field holds a list of order-history entries.
 */
package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

/**
 * 订单历史
 */
public class RMOrderHistory extends HttpResponseModel{
   /**
    * Package-private rather than private, so classes in this package can also reach it directly.
    */
   ArrayList<BMOrderHistory> Data;

    public ArrayList<BMOrderHistory> getData() {
        return Data;
    }

    public void setData(ArrayList<BMOrderHistory> data) {
        Data = data;
    }
}
