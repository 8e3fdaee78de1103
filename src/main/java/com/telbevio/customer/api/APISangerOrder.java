/*
 * Sends Sanger camera orders. One call uploads the photos taken for an order together with its
 * parameters; the other reads pending camera orders, logging its request parameters first.
 */
package com.telbevio.customer.api;

import android.content.Context;
import android.util.Log;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpParamsModel;
import com.telbevio.commonlibrary.http.HMHttpTask;
import com.telbevio.commonlibrary.http.HttpFactory;
import com.telbevio.customer.utils.FinalData;
import com.google.gson.Gson;

import java.util.List;

public class APISangerOrder {

    /*提交拍照图片*/
    public static void uploadPicture(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener, List<String> filePaths) {
        // Uses HttpType.UPLOAD with the extra filePaths list; each path names a local image file
        // sent along with commonParam.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.UPLOAD, FinalData.BASE_URL + "/api/customer/GA/SaveSangerCameraOrder", commonParam, listener, filePaths);
        HttpFactory.getInstance().doTask(task);
    }

    /*拍照下单历史*/
    public static void getHistory(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {

        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/GA/GetPendingSangerCameraOrder", commonParam, listener);
        // Logs the task's parameters as JSON at error level after the task is built, so the log
        // shows the parameters as the task holds them.
        Log.e("getHistory", new Gson().toJson(task.httpParams));

        HttpFactory.getInstance().doTask(task);

    }

}
