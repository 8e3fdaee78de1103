/*
 * Wraps three support requests, all GET: the home banner slider, push messages and barcode lookup.
 * Each builds an HMHttpTask under FinalData.BASE_URL and hands it to the HttpFactory singleton.
 */
package com.telbevio.customer.api;

import android.content.Context;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpParamsModel;
import com.telbevio.commonlibrary.http.HMHttpTask;
import com.telbevio.commonlibrary.http.HttpFactory;
import com.telbevio.customer.utils.FinalData;

public class APISupport {

    /*首页Banner*/
    public static void getHomeImg(Context context, ETHttpResponseModel listener) {
        // No HttpParamsModel is passed, so the slider request carries no caller parameters.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/Sitecore/GetSlider", listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*推送消息*/
    public static void getMessage(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/PushMessage/GetNotificationByUserAndMsgType", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

    /*条形码扫描结果*/
    public static void getScanRsult(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        // The scanned barcode must be placed in commonParam, since the path itself carries no
        // code.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/ScanBarcode/GetBarcodeInfo", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }
}
