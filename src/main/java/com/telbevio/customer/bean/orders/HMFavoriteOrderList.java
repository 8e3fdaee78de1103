/*
 * Paged request parameters tied to one user id. Each getter and setter pair reads or writes the
 * same public field, so a direct field write and a setter call have the same effect on the
 * request.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 获取常用订单请求参数
 */
public class HMFavoriteOrderList extends HttpParamsModel {
    /**
     * The argument order is pageIndex, pageSize, userId. Swapping the two int arguments still
     * compiles, so a call with them in the wrong order goes unnoticed.
     */
    public HMFavoriteOrderList(int pageIndex, int pageSize, String userId) {
        PageIndex = pageIndex;
        PageSize = pageSize;
        UserID = userId;
    }

    public int PageIndex;
    public int PageSize;
    public String UserID;
    
    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
