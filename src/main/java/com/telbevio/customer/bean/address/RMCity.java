/*
 * Response wrapper for the city lookup, holding the returned cities as a list of BMCity that stays
 * null until setData is called.
 */
package com.telbevio.customer.bean.address;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.List;

/**
 *  获取city的返回类
 */
public class RMCity extends HttpResponseModel{
    /*         "Data": [
    {
        "StateID": "c64a6b15-137b-4930-8280-5ae43674f902",
            "CityID": "1621y5b02",
            "CityName": "SUZHOU"
    },*/

    private List<BMCity> Data;

    public List<BMCity> getData() {
        return Data;
    }

    public void setData(List<BMCity> data) {
        Data = data;
    }
}
