/*
 * Request parameters for one page of a category's product list. The constructor copies its four
 * arguments into public fields in order, without checking any range.
 */
package com.telbevio.customer.bean.product;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 产品目录列表
 */
public class HMProductList extends HttpParamsModel{
    public String CategryId;
    public int pageIndex;
    public int pageSize;
    public String UserId;

    public HMProductList(String categryId, int pageIndex, int pageSize, String userId) {
        CategryId = categryId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        UserId = userId;
    }
}
