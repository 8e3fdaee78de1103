package com.telbevio.customer.bean.address;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.List;

/**
 * 获取省份的返回
 */

public class RMSate extends HttpResponseModel{
    /*
    "Data": [{
        "CountryCode": "CN",
        "StateCode": "WX",
        "StateName": "SX",
        "Sort": 0},*/

    private List<BMState> Data;

    /**
     * States in the order received. The sample's Sort key has no matching field in BMState.
     */
    public List<BMState> getData() {
        return Data;
    }

    public void setData(List<BMState> data) {
        Data = data;
    }

}
