/*
 * Pairs a BMMBFrgOrder with a BMAddress for that order; each is held by reference and returned as
 * the same object that was set, or null if never set.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

/**
 * MiniGENSeq-Frg 成功订单
 */
public class BMMBFrgOrderSummary extends BaseModel {
	// "订单实体"
	private BMMBFrgOrder FrgOrder;
	// "订单地址"
	private BMAddress OrderAddress;

	public BMMBFrgOrder getFrgOrder() {
		return FrgOrder;
	}

	public void setFrgOrder(BMMBFrgOrder frgOrder) {
		FrgOrder = frgOrder;
	}

	public BMAddress getOrderAddress() {
		return OrderAddress;
	}

	public void setOrderAddress(BMAddress orderAddress) {
		OrderAddress = orderAddress;
	}

}
