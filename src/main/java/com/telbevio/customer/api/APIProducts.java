/*
 * Sends the product catalogue requests: categories by GET, and both a category's products and one
 * product's details by POST. Each request is built as an HMHttpTask under FinalData.BASE_URL and
 * run through the HttpFactory singleton.
 */
package com.telbevio.customer.api;

import android.content.Context;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpParamsModel;
import com.telbevio.commonlibrary.http.HMHttpTask;
import com.telbevio.commonlibrary.http.HttpFactory;
import com.telbevio.customer.utils.FinalData;

public class APIProducts {
    /*获取产品分类*/
    public static void getProductCategories(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/EC/GetProductCategories", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }
    /*获取分类下的产品集合*/
    public static void getProductList(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener) {
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/EC/GetCategoryProducts", commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }
    /*获取产品信息*/
    public static void getProductInfo(Context context, HttpParamsModel commonParam, ETHttpResponseModel listener,String productId) {
        // productId is appended to the query string as given, with no encoding, while commonParam
        // is still sent as POST data. A null id becomes the text "null" in the URL.
        HMHttpTask task = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/EC/GetProductInfo?productId="+productId, commonParam, listener);
        HttpFactory.getInstance().doTask(task);
    }

}
