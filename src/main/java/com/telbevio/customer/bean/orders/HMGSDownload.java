package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMGSDownload extends HttpParamsModel {
    /**
     * The parameter OrderId fills the field OrderID; only the casing differs.
     */
    public HMGSDownload(String OrderId) {
        OrderID = OrderId;
    }

    public String OrderID;
}
