/*
 * Base event that pairs a task id with an optional parsed reply; HttpFactory fills httpResponse
 * and posts it on success.
 */
package com.telbevio.commonlibrary.bean;

/**
 * 返回类父类
 */
public class ETHttpResponseModel {
    public int taskId;
    public HttpResponseModel httpResponse;

    public ETHttpResponseModel(int taskId, HttpResponseModel httpResponse) {
        this.taskId = taskId;
        this.httpResponse = httpResponse;
    }

    public ETHttpResponseModel(int taskId) {
        this.taskId = taskId;
    }
}
