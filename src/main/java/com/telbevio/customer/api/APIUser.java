/*
 * Thin static gateway to the customer account endpoints. Every method builds one HMHttpTask from
 * the Context, an HTTP verb, a path appended to FinalData.BASE_URL and, for most calls, an
 * HttpParamsModel. It then hands that task to HttpFactory.getInstance().doTask. Nothing is
 * returned and no state is kept here. The only link to the outcome is the ETHttpResponseModel
 * passed in, which goes into the task, so callers choose which response subtype they receive. This
 * class imposes no order of calls between the endpoints.
 */
package com.telbevio.customer.api;

import android.content.Context;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpParamsModel;
import com.telbevio.commonlibrary.http.HMHttpTask;
import com.telbevio.commonlibrary.http.HttpFactory;
import com.telbevio.customer.utils.FinalData;

public class APIUser {


    /**
     * 获取登录用的key
     * @param context
     * @param responseModel
     */
    public static void getLoginKey(Context context, ETHttpResponseModel responseModel) {
        // Uses the constructor overload without a params model, so this GET carries nothing beyond
        // the URL; logout is built the same way.
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/CustomerLogin/GenerateAppSecretKey", responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }

    /**
     * 登录
     * @param context
     * @param hmLogin
     * @param responseModel
     */
    public static void login(Context context, HttpParamsModel hmLogin, ETHttpResponseModel responseModel) {
        // Posts the given model, for example an HMLogin with LoginName and UserToken. A fresh task
        // is built for every call, so no task is shared between requests.
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/CustomerLogin/login", hmLogin,responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }

    /**
     * 登出
     * @param context
     * @param responseModel
     */
    public static void logout(Context context, ETHttpResponseModel responseModel) {
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/CustomerLogin/logout", responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }

    /**
     * 忘记密码
     * @param context
     * @param responseModel
     */
    public static void forgetPwd(Context context, HttpParamsModel forgetPwd, ETHttpResponseModel responseModel) {
        // Unlike ResetPassword and ChangePassword, this endpoint is sent as GET, even though it
        // still passes the forgetPwd parameters to the task. Changing the verb changes which task
        // type doTask receives.
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/CustomerLogin/ForgotPassword", forgetPwd,responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }
    /**
     * 忘记密码-重置密码
     * @param context
     * @param responseModel
     */
    public static void forgetPwdReset(Context context, HttpParamsModel forgetPwdReset, ETHttpResponseModel responseModel) {
        // Takes a model such as HMFoergetPwdReset, whose LoginName, SecurityCode, Password and
        // ConfirmPassword are the values posted here.
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/CustomerLogin/ResetPassword", forgetPwdReset,responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }
    /**
     * 修改密码
     * @param context
     * @param responseModel
     */
    public static void changePwd(Context context, HttpParamsModel hmChangePwd, ETHttpResponseModel responseModel) {
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/CustomerLogin/ChangePassword", hmChangePwd,responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }

    /**
     * 获取个人信息
     * @param context
     * @param responseModel
     */
    public static void getProfile(Context context,HttpParamsModel hmProfile, ETHttpResponseModel responseModel) {
        // The profile is read with GET plus the hmProfile parameters, whereas getAddressList below
        // sends its parameters with POST.
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyAccount/GetCustomerProfile", hmProfile,responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }

    /**
     * 个人积分
     *
     * @param context
     * @param hmQuery
     * @param responseModel
     */
    public static void getRewardPoints(Context context, HttpParamsModel hmQuery, ETHttpResponseModel responseModel) {
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/MyAccount/MyRewardPoints", hmQuery, responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }
    /**
     * 获取用户地址列表
     * @param context
     * @param hmAddress
     * @param responseModel
     */
    public static void getAddressList(Context context, HttpParamsModel hmAddress, ETHttpResponseModel responseModel) {
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/MyAccount/QueryAddressList", hmAddress,responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }
    /**
     * 设定地址为默认
     * @param context
     * @param hmAddress
     * @param responseModel
     */
    public static void setPrimaryAddress(Context context, HttpParamsModel hmAddress, ETHttpResponseModel responseModel) {
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.POST, FinalData.BASE_URL + "/api/customer/MyAccount/SetPrimaryAddress", hmAddress,responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }
    /**
     * 获取优惠券列表
     *
     * @param context
     * @param responseModel
     */
    public static void getCoupon(Context context,HttpParamsModel hmQuery, ETHttpResponseModel responseModel) {
        // This is the only endpoint under the Sitecore segment rather than CustomerLogin or
        // MyAccount, but it still shares BASE_URL with the rest.
        HMHttpTask hmHttpTask = new HMHttpTask(context, HMHttpTask.HttpType.GET, FinalData.BASE_URL + "/api/customer/Sitecore/GetCouponsList", hmQuery,responseModel);
        HttpFactory.getInstance().doTask(hmHttpTask);
    }
}
