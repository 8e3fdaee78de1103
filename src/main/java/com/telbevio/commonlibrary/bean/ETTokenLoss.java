package com.telbevio.commonlibrary.bean;

/**
 * Posted when the server answers Status -1: the login token is no longer valid.
 */
public class ETTokenLoss extends ETHttpResponseModel {

    public ETTokenLoss(int taskId) {
        super(taskId);
    }
}
