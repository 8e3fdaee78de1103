/*
 * Holds the same three parts as BMGSOrder: a BMGSOrderSeqList, a BMGSOrderHeader and a BMAddress,
 * each null until set and returned by reference. Both classes extend BaseModel directly, so
 * neither can be passed where the other type is expected.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

public class BMGSOrderSummary extends BaseModel {
    private BMGSOrderSeqList GSSeqListModel;
    private BMGSOrderHeader GSOrder;
    private BMAddress OrderAddress;

    public BMGSOrderSeqList getGSSeqListModel() {
        return GSSeqListModel;
    }

    public void setGSSeqListModel(BMGSOrderSeqList gSSeqListModel) {
        GSSeqListModel = gSSeqListModel;
    }

    public BMGSOrderHeader getGSOrder() {
        return GSOrder;
    }

    public void setGSOrder(BMGSOrderHeader gSOrder) {
        GSOrder = gSOrder;
    }

    public BMAddress getOrderAddress() {
        return OrderAddress;
    }

    public void setOrderAddress(BMAddress orderAddress) {
        OrderAddress = orderAddress;
    }
}
