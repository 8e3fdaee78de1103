/*
 * Request parameters for a scan lookup. The scanned barcode and the user id are public fields,
 * both assigned by the constructor.
 */
package com.telbevio.customer.bean.main;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

/**
 * 扫码功能入参
 */
public class HMScanResult extends HttpParamsModel {
    public String barcode;
    public String userID;

    public HMScanResult(String barcode, String userID) {
        this.barcode = barcode;
        this.userID = userID;
    }
}
