/*
 * Forwards its int type and HttpResponseModel unchanged to ETHttpResponseModel; its body holds
 * only that constructor, with no fields or logic.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.HttpResponseModel;

/**
 * Genetic Analysis Order Results
 */
public class ETGAResults extends ETHttpResponseModel {
    public ETGAResults(int type, HttpResponseModel response) {
        super(type, response);
    }
}
