/*
 * Holds the single AppSecretKey value of the GenerateAppSecretKey response, read and written only
 * through its getter and setter.
 */
package com.telbevio.customer.bean.Login;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class RMLoginKey extends HttpResponseModel {
    /*
    {
    "AppSecretKey": "<APP_SECRET_KEY>"
    }*/

    String AppSecretKey;

    public String getAppSecretKey() {
        return AppSecretKey;
    }

    public void setAppSecretKey(String appSecretKey) {
        AppSecretKey = appSecretKey;
    }
}
