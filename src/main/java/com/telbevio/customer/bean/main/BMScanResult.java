/*
 * Holds one entry of a scan lookup: tracking number, order id, URL, and two integer codes for
 * business line and service item type. Each field has a plain getter and setter, and RMScanResult
 * holds a list of these entries.
 */
package com.telbevio.customer.bean.main;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMScanResult extends BaseModel {

    private String TrackingNumber;
    private String OrderId;
    /**
     * BusinessLine and ServiceItemType are raw ints with no range check, and no named constants
     * for them appear in this class.
     */
    private int BusinessLine;
    private int ServiceItemType;
    private String URL;

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public int getBusinessLine() {
        return BusinessLine;
    }

    public void setBusinessLine(int businessLine) {
        BusinessLine = businessLine;
    }

    public int getServiceItemType() {
        return ServiceItemType;
    }

    public void setServiceItemType(int serviceItemType) {
        ServiceItemType = serviceItemType;
    }

    public String getURL() {
        return URL;
    }

    /**
     * The parameter shadows the field, which is why the assignment uses an explicit this.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }
}
