/*
 * Extends HttpResponseModel with a Data list of BMReactions entries; the setter keeps the caller's
 * list rather than copying it.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.ArrayList;

public class RMReaction extends HttpResponseModel {
    ArrayList<BMReactions> Data;

    public ArrayList<BMReactions> getData() {
        return Data;
    }

    public void setData(ArrayList<BMReactions> data) {
        Data = data;
    }
}
