/*
 * Holds one shipment record: three strings and a list of BMExpressDetail entries, read and written
 * through plain accessors.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

public class BMExpress extends BaseModel {

    private String ExpressNo;
    private String ExpressDate;
    private String ExpressCompany;
    /**
     * DetailList has package access, so classes in this package can read or replace it without the
     * setter. The getter returns the same list object, which is null until set.
     */
    ArrayList<BMExpressDetail> DetailList;

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getExpressDate() {
        return ExpressDate;
    }

    public void setExpressDate(String expressDate) {
        ExpressDate = expressDate;
    }

    public String getExpressCompany() {
        return ExpressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        ExpressCompany = expressCompany;
    }

    public ArrayList<BMExpressDetail> getDetailList() {
        return DetailList;
    }

    public void setDetailList(ArrayList<BMExpressDetail> detailList) {
        DetailList = detailList;
    }
}
