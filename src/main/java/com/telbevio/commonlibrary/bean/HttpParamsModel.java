package com.telbevio.commonlibrary.bean;

/**
 * 请求参数对象类
 */

public class HttpParamsModel {
}
