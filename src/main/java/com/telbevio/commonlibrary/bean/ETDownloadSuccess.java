package com.telbevio.commonlibrary.bean;

/**
 * Result of a download task: the callers pass it (taskId only) as the task's et_httpResponse, and
 * HttpFactory posts a new one carrying the saved file's path.
 */
public class ETDownloadSuccess extends ETHttpResponseModel {

    private String filepath;

    public ETDownloadSuccess(int taskId) {
        super(taskId);
    }

    public ETDownloadSuccess(int taskId, String filepath) {
        super(taskId);
        this.filepath = filepath;
    }

    public String getFilepath() {
        return filepath;
    }
}
