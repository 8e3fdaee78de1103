/*
 * Carries a password-change request: the constructor copies the login name, old password, new
 * password and confirmation into public fields, without checking that the last two match.
 */
package com.telbevio.customer.bean.settings;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMChangePwd extends HttpParamsModel {
    public String LoginName;
    public String OldPassword;
    public String Password;
    public String ConfirmPassword;

    public HMChangePwd(String account, String oldPassword, String password,
                       String confirmPwd) {
        this.LoginName = account;
        this.OldPassword = oldPassword;
        this.Password = password;
        this.ConfirmPassword = confirmPwd;
    }

}
