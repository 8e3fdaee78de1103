/*
 * Holds one redirect code, set once at construction and read through getMsg.
 */
package com.telbevio.customer.bean.Login;

/**
 * 启动页跳转: 0 欢迎页, 1 主页, 2 登录页
 */
public class EBLoginRedirect {

    private int msg;

    public EBLoginRedirect(int msg) {
        this.msg = msg;
    }

    public int getMsg() {
        return msg;
    }
}
