/*
 * Holds one detail entry with three strings, Date, Address and Info. Each is stored and returned
 * unchanged, with no parsing or format check.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMExpressDetail extends BaseModel {
    private String Date;
    private String Address;
    private String Info;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }
}
