/*
 * Response model for a login, holding the access token string and the user details as a
 * BMUserProfile, under the same key names as the sample JSON.
 */
package com.telbevio.customer.bean.Login;

import com.telbevio.commonlibrary.bean.HttpResponseModel;
import com.telbevio.customer.bean.user.BMUserProfile;

public class RMLogin extends HttpResponseModel {
    /*{
    "AccessToken": "<ACCESS_TOKEN>",
    "UserInfo": {
        "UserId": "<USER_ID>",
        "LoginName": "10000000000",
        "UserName": "10000000000",
        "CreateTime": "2015-06-23T18:18:29.71",
        "FirstName": "Sample",
        "LastName": "User",
        "Mobile": "10000000000",
        "Status": 1
        }
    }*/

    String AccessToken;
    /**
     * Package-private like AccessToken, so code outside this package reaches both fields only
     * through the getters and setters.
     */
    BMUserProfile UserInfo;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public BMUserProfile getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(BMUserProfile userInfo) {
        UserInfo = userInfo;
    }
}
