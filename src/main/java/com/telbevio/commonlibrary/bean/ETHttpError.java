/*
 * Error event with the failed request's task id and a message; HttpFactory posts it on the event
 * bus for network, HTTP and parse failures and for non-success statuses.
 */
package com.telbevio.commonlibrary.bean;

public class ETHttpError {
    public int taskId;
    public String errorDescription;

    public ETHttpError(int taskId, String errorDescription) {
        this.taskId = taskId;
        this.errorDescription = errorDescription;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
