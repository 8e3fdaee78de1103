/*
 * Pairs a BMSangerOrder with a BMAddress, both null until set and returned by reference. It has
 * the same shape as BMDNAPrepOrderSummary but holds a different order type.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

public class BMGAOrderSummary extends BaseModel {

    private BMSangerOrder SangerOrder;
    private BMAddress OrderAddress;

    public BMSangerOrder getSangerOrder() {
        return SangerOrder;
    }

    public void setSangerOrder(BMSangerOrder sangerOrder) {
        SangerOrder = sangerOrder;
    }

    public BMAddress getOrderAddress() {
        return OrderAddress;
    }

    public void setOrderAddress(BMAddress orderAddress) {
        OrderAddress = orderAddress;
    }
}
