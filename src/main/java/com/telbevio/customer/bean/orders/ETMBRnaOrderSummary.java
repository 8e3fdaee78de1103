/*
 * Delegates its int type and HttpResponseModel to ETHttpResponseModel without change; the class
 * declares no fields or methods beyond that constructor.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class ETMBRnaOrderSummary extends ETHttpResponseModel {
    public ETMBRnaOrderSummary(int type, HttpResponseModel response) {
        super(type, response);
    }
}
