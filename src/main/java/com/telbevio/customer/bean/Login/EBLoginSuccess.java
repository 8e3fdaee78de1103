package com.telbevio.customer.bean.Login;

/**
 * 登录成功
 */

public class EBLoginSuccess {
}
