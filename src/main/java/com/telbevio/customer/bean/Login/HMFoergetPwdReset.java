/*
 * Request model for the password-reset step that APIUser.forgetPwdReset posts. Its four public
 * fields are named exactly like the keys in the sample JSON, and callers may set them directly or
 * through the getters and setters.
 */
package com.telbevio.customer.bean.Login;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 忘记密码-重置密码
 */

public class HMFoergetPwdReset extends HttpParamsModel {

    /*
       {
       "LoginName": "sample.user@mail.example",
       "SecurityCode": "9890",
       "Password": "111111",
       "ConfirmPassword": "111111"
       }
    */
    /**
     * LoginName : sample.user@mail.example
     * SecurityCode : 9890
     * Password : 111111
     * ConfirmPassword : 111111
     */

    public String LoginName;
    public String SecurityCode;
    public String Password;
    public String ConfirmPassword;

    /**
     * Fills all four fields at once. Nothing here checks that Password equals ConfirmPassword or
     * that any value is non-null, so such checks fall to the caller or the server.
     */
    public HMFoergetPwdReset(String loginName, String securityCode, String password, String confirmPassword) {
        LoginName = loginName;
        SecurityCode = securityCode;
        Password = password;
        ConfirmPassword = confirmPassword;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String getSecurityCode() {
        return SecurityCode;
    }

    public void setSecurityCode(String SecurityCode) {
        this.SecurityCode = SecurityCode;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String ConfirmPassword) {
        this.ConfirmPassword = ConfirmPassword;
    }
}
