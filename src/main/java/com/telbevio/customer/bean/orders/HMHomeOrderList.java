/*
 * Request parameters for a paged, sorted order list for one user, filtered by service line,
 * service type, order status and search text, all passed as strings. A longer constructor adds a
 * date range and an IsReadyToOrder flag. Every field is public, and each getter and setter pair
 * acts on the same field, so either route changes the request in the same way.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMHomeOrderList extends HttpParamsModel {

    /**
     * In this short form StartDate and EndDate stay null and IsReadyToOrder stays false, which are
     * Java's defaults. A request built this way therefore cannot be told apart from one that
     * passed false explicitly.
     */
    public HMHomeOrderList(int PageIndex, int PageSize
            , String UserID, String Sort, String ServiceLine, String ServiceType, String OrderStatus, String SearchText) {
        this.PageIndex = PageIndex;
        this.PageSize = PageSize;
        this.UserID = UserID;
        this.Sort = Sort;
        this.ServiceLine = ServiceLine;
        this.ServiceType = ServiceType;
        this.OrderStatus = OrderStatus;
        this.SearchText = SearchText;
    }

    /**
     * In this long form the first eight parameters match the short constructor in the same order.
     * StartDate, EndDate and IsReadyToOrder are then stored as given, with no date format check.
     */
    public HMHomeOrderList(int PageIndex, int PageSize
            , String UserID, String Sort, String ServiceLine, String ServiceType, String OrderStatus, String SearchText
    , String StartDate,String EndDate,boolean IsReadyToOrder) {
        this.PageIndex = PageIndex;
        this.PageSize = PageSize;
        this.UserID = UserID;
        this.Sort = Sort;
        this.ServiceLine = ServiceLine;
        this.ServiceType = ServiceType;
        this.OrderStatus = OrderStatus;
        this.SearchText = SearchText;
        this.StartDate=StartDate;
        this.EndDate=EndDate;
        this.IsReadyToOrder=IsReadyToOrder;
    }
    public int PageIndex;
    public int PageSize;
    public String UserID;
    public String Sort;
    public String ServiceLine;
    public String ServiceType;
    /**
     * OrderStatus is a String here, whereas HMFilterOrderList carries its ParentOrderStatus as an
     * int.
     */
    public String OrderStatus;
    public String SearchText;
    public String StartDate;
    public String EndDate;
    public boolean IsReadyToOrder;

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

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getServiceLine() {
        return ServiceLine;
    }

    public void setServiceLine(String serviceLine) {
        ServiceLine = serviceLine;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }
}
