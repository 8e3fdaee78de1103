/*
 * Describes one sample as a name plus three string-to-string maps, each stored and returned
 * exactly as given.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.Map;

public class BMDNAPrepSample extends BaseModel {

    private String SampleName;
    /**
     * The maps are kept by reference, not copied, so a map that the caller changes after passing
     * it to a setter changes this sample too. Each map is null until set.
     */
    private Map<String, String> OrderInfo;
    private Map<String, String> OrderCustom;
    private Map<String, String> OrderOthers;

    public String getSampleName() {
        return SampleName;
    }


    public void setSampleName(String sampleName) {
        SampleName = sampleName;
    }

    public Map<String, String> getOrderInfo() {
        return OrderInfo;
    }


    public void setOrderInfo(Map<String, String> orderInfo) {
        OrderInfo = orderInfo;
    }

    public Map<String, String> getOrderCustom() {
        return OrderCustom;
    }


    public void setOrderCustom(Map<String, String> orderCustom) {
        OrderCustom = orderCustom;
    }

    public Map<String, String> getOrderOthers() {
        return OrderOthers;
    }


    public void setOrderOthers(Map<String, String> orderOthers) {
        OrderOthers = orderOthers;
    }
}
