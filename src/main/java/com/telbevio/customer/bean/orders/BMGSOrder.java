/*
 * Bundles a BMGSOrderHeader, a BMGSOrderSeqList and a BMAddress into one object. Each part is null
 * until its setter runs and is returned by reference. BMGSOrderSummary holds the same three types
 * under the same field names, declared in a different order.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

public class BMGSOrder extends BaseModel {
    private BMGSOrderHeader GSOrder;
    private BMGSOrderSeqList GSSeqListModel;
    private BMAddress OrderAddress;

    public BMGSOrderHeader getGSOrder() {
        return GSOrder;
    }

    public void setGSOrder(BMGSOrderHeader gSOrder) {
        GSOrder = gSOrder;
    }

    public BMGSOrderSeqList getGSSeqListModel() {
        return GSSeqListModel;
    }

    public void setGSSeqListModel(BMGSOrderSeqList gSSeqListModel) {
        GSSeqListModel = gSSeqListModel;
    }

    public BMAddress getOrderAddress() {
        return OrderAddress;
    }

    public void setOrderAddress(BMAddress orderAddress) {
        OrderAddress = orderAddress;
    }
}
