/*
 * Pairs one BMDNAPrepOrder with one BMAddress. Both start null, and the getters return the stored
 * objects themselves, so edits made through them reach this summary.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

public class BMDNAPrepOrderSummary extends BaseModel {
    private BMDNAPrepOrder DNAPrepOrder;
    private BMAddress OrderAddress;

    public BMDNAPrepOrder getDNAPrepOrder() {
        return DNAPrepOrder;
    }

    public void setDNAPrepOrder(BMDNAPrepOrder dNAPrepOrder) {
        DNAPrepOrder = dNAPrepOrder;
    }

    public BMAddress getOrderAddress() {
        return OrderAddress;
    }

    public void setOrderAddress(BMAddress orderAddress) {
        OrderAddress = orderAddress;
    }
}
