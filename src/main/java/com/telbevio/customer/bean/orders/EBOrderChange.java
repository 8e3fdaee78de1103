package com.telbevio.customer.bean.orders;

/**
 * 订单变更通知类型
 */
public class EBOrderChange {
}
