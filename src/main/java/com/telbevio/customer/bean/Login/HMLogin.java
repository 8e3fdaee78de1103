/*
 * Login request model for APIUser.login; its two public fields match the LoginName and UserToken
 * keys shown above.
 */
package com.telbevio.customer.bean.Login;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMLogin extends HttpParamsModel {

    /**
     * LoginName : 10000000000
     * UserToken : <USER_TOKEN>
     */

    public String LoginName;/*用户名*/
    public String UserToken;/*密码*/

    /**
     * Both values are stored as given, including null; no trimming or validation happens here.
     */
    public HMLogin(String loginName, String userToken) {
        LoginName = loginName;
        UserToken = userToken;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String UserToken) {
        this.UserToken = UserToken;
    }
}
