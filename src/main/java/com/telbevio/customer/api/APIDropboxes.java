/*
 * Sends a single GET request for the dropboxes near a coordinate. It builds an HMHttpTask for a
 * fixed path under FinalData.BASE_URL and passes it to the shared HttpFactory instance.
 */
package com.telbevio.customer.api;

import android.content.Context;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpParamsModel;
import com.telbevio.commonlibrary.http.HMHttpTask;
import com.telbevio.commonlibrary.http.HttpFactory;
import com.telbevio.customer.utils.FinalData;

public class APIDropboxes {

    /*根据坐标获取档单集合*/
    public static void getDropboxByCoordinate(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyDropBox/GetDropBoexByCoordinate", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

}
