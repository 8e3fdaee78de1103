/*
 * Request parameters pairing an order id with an int primer count. The fields are public and also
 * wrapped by getters and setters, so both routes read and write the same values.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMOligoOrderSummary extends HttpParamsModel {
    public HMOligoOrderSummary(String orderID,int primerCount){
        this.orderID=orderID;
        this.primerCount=primerCount;
    }

    public String orderID;
    public int primerCount;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getPrimerCount() {
        return primerCount;
    }

    public void setPrimerCount(int primerCount) {
        this.primerCount = primerCount;
    }
}
