package com.telbevio.customer.bean.Login;

/**
 * 密码重置 成功
 */

public class EBResetSuccess {
}
