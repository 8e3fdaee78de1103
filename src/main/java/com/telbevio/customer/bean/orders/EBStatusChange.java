package com.telbevio.customer.bean.orders;

/**
 * 订单状态筛选反馈事件类型
 */
public class EBStatusChange {
}
