/*
 * Request parameters for a filtered, sorted and paged order list for one user. It carries text
 * filters for service line, service type and search text, an int parent order status, and an
 * optional date range. The two constructors differ only in whether StartDate and EndDate are
 * supplied. Every field is public, and ParentOrderStatus, StartDate and EndDate are reached only
 * through those fields.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMFilterOrderList extends HttpParamsModel {
    public int PageIndex;
    public int PageSize;
    public String UserID;
    public String Sort;
    public String ServiceLine;
    public String ServiceType;
    public String SearchText;
    public int ParentOrderStatus;
    public String StartDate;
    public String EndDate;

    /**
     * In this full form the two date strings come before ParentOrderStatus in the parameter list,
     * even though ParentOrderStatus is declared before them among the fields. The dates are stored
     * as given, with no format check.
     */
    public HMFilterOrderList(int PageIndex, int PageSize
            , String UserID, String Sort, String ServiceLine, String ServiceType, String SearchText,String StartDate,String EndDate, int ParentOrderStatus) {
        this.PageIndex = PageIndex;
        this.PageSize = PageSize;
        this.UserID = UserID;
        this.Sort = Sort;
        this.ServiceLine = ServiceLine;
        this.ServiceType = ServiceType;
        this.SearchText = SearchText;
        this.StartDate=StartDate;
        this.EndDate=EndDate;
        this.ParentOrderStatus = ParentOrderStatus;

    }

    /**
     * Without dates, StartDate and EndDate keep Java's default of null, so a request built with
     * this form carries no date range values.
     */
    public HMFilterOrderList(int PageIndex, int PageSize
            , String UserID, String Sort, String ServiceLine, String ServiceType, String SearchText, int ParentOrderStatus) {
        this.PageIndex = PageIndex;
        this.PageSize = PageSize;
        this.UserID = UserID;
        this.Sort = Sort;
        this.ServiceLine = ServiceLine;
        this.ServiceType = ServiceType;
        this.SearchText = SearchText;
        this.ParentOrderStatus = ParentOrderStatus;
    }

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

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

}
