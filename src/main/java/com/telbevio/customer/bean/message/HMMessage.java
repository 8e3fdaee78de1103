/*
 * Request parameters for one page of the message list: user id, message type, page index and page
 * size, all public and set by the constructor.
 */
package com.telbevio.customer.bean.message;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 消息列表入参
 */
public class HMMessage extends HttpParamsModel {
    public String userId;
    public int messageType;
    public int pageIndex;
    /**
     * The values are not validated, so a zero or negative page index or size is passed through as
     * given.
     */
    public int pageSize;

    public HMMessage(String userId, int messageType, int pageIndex, int pageSize) {
        this.userId = userId;
        this.messageType = messageType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
