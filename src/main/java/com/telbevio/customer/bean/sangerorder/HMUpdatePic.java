/*
 * Request parameters for uploading a comment with its user name, business line and user ID. The
 * constructor copies its four arguments into public fields.
 */
package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 上传Orderid和图片
 */
public class HMUpdatePic extends HttpParamsModel{
    public String UserName;
    public int BusinessLine;
    public String Comment;
    public String UserId;

    public HMUpdatePic(String userName, int businessLine, String comment, String userId)
    {

        UserName = userName;
        BusinessLine = businessLine;
        Comment = comment;
        UserId = userId;
    }
}
