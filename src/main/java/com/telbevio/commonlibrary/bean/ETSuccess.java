/*
 * Success event for calls whose reply needs no parsing; HttpFactory posts it unchanged.
 */
package com.telbevio.commonlibrary.bean;

/**
 * 成功回掉
 */
public class ETSuccess extends ETHttpResponseModel {

    public ETSuccess(int taskId) {
        super(taskId);
    }
}
