package com.telbevio.commonlibrary.bean;

/**
 * 返回参数对象类
 */

public class HttpResponseModel {
}
