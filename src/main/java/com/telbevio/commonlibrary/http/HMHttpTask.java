/*
 * Describes one request for HttpFactory.doTask. It holds the Context used for the network check,
 * string resources and headers; the request kind; the URL; a parameter object whose public fields
 * become query or form values; and the event object whose taskId tags every result event. Each
 * shorter constructor delegates to the seven-argument one and leaves the omitted values null.
 */
package com.telbevio.commonlibrary.http;

import android.content.Context;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpParamsModel;

import java.util.List;

/**
 * 网络请求参数实体
 */

public class HMHttpTask {

    public enum HttpType {
        GET, POST, DOWNLOAD, UPLOAD
    }

    /**
     * doTask reads et_httpResponse.taskId on every outcome, so a task run through it needs a
     * non-null response event.
     */
    public HMHttpTask(Context context, HMHttpTask.HttpType httpType, String url, HttpParamsModel httpParams,
                      ETHttpResponseModel et_httpResponse, String filename, List<String> filenames) {
        this.context = context;
        this.httpType = httpType;
        this.url = url;
        this.httpParams = httpParams;
        this.et_httpResponse = et_httpResponse;
        this.filename = filename;
        this.filenames = filenames;
    }

    public HMHttpTask(Context context, HMHttpTask.HttpType httpType, String url, HttpParamsModel httpParams,
                      ETHttpResponseModel et_httpResponse, String filename) {
        this(context, httpType, url, httpParams, et_httpResponse, filename, null);
    }

    public HMHttpTask(Context context, HMHttpTask.HttpType httpType, String url, HttpParamsModel httpParams,
                      ETHttpResponseModel et_httpResponse, List<String> filenames) {
        this(context, httpType, url, httpParams, et_httpResponse, null, filenames);
    }

    public HMHttpTask(Context context, HMHttpTask.HttpType httpType, String url, HttpParamsModel httpParams, ETHttpResponseModel et_httpResponse) {
        this(context, httpType, url, httpParams, et_httpResponse, null, null);
    }

    public HMHttpTask(Context context, HttpType httpType, String url, HttpParamsModel httpParams) {
        this(context, httpType, url, httpParams, null, null, null);
    }

    public HMHttpTask(Context context, HttpType httpType, String url, ETHttpResponseModel et_httpResponse) {
        this(context, httpType, url, null, et_httpResponse, null, null);
    }

    public HMHttpTask(Context context, HttpType httpType, String url) {
        this(context, httpType, url, null, null, null, null);
    }

    public Context context;         //上下文

    public HttpType httpType;       //请求方式
    public String url;              //地址
    public HttpParamsModel httpParams;          //请求参数

    /**
     * On a parsed success, HttpFactory replaces this event's httpResponse with a new object of the
     * same runtime class, built from the reply.
     */
    public ETHttpResponseModel et_httpResponse; //返回

    public String filename;

    /**
     * Local paths sent as multipart file parts; only the UPLOAD kind reads this list.
     */
    public List<String> filenames;
}
