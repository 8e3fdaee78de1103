package com.telbevio.customer.bean.Login;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 忘记密码: sent as the GET query of ForgotPassword. The e-mail goes under the same wire name as
 * in HMFoergetPwdReset, LoginName.
 */
public class HMFoergetPwd extends HttpParamsModel {

    public String LoginName;

    public HMFoergetPwd(String mail) {
        LoginName = mail;
    }
}
