package com.telbevio.customer.view.base;

import com.telbevio.commonlibrary.view.ACBase;

/**
 * Base of the customer app's activities. Everything they use comes from ACBase.
 */
public class ACBaseCustomer extends ACBase {
}
