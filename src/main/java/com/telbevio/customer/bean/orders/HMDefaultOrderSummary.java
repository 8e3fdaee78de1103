/*
 * Request parameters for an order summary. The constructor copies a user id, order id, business
 * line code, service item type code and requested sample number into public fields, and callers
 * may overwrite any of them directly afterwards.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMDefaultOrderSummary extends HttpParamsModel {
    public HMDefaultOrderSummary(String userId, String orderId, int businessLine, int serviceItemType, int requestSampleNumber) {
        UserId = userId;
        OrderId = orderId;
        BusinessLine = businessLine;
        ServiceItemType = serviceItemType;
        RequestSampleNumber = requestSampleNumber;
    }

    public String UserId;
    public String OrderId;
    public int BusinessLine;
    public int ServiceItemType;
    public int RequestSampleNumber;

}
