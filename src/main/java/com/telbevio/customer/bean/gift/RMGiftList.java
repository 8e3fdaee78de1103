/*
 * Response body for the gift list, which exposes a Data list of BMGift entries through a plain
 * getter and setter.
 */
package com.telbevio.customer.bean.gift;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.List;

public class RMGiftList extends HttpResponseModel {
    List<BMGift> Data;

    public List<BMGift> getData() {
        return Data;
    }

    public void setData(List<BMGift> data) {
        Data = data;
    }
}
