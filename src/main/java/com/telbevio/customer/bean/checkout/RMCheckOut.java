/*
 * Adds a single BMCheckOut payload, null until set, to the fields inherited from
 * HttpResponseModel.
 */
package com.telbevio.customer.bean.checkout;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

public class RMCheckOut extends HttpResponseModel {
    private BMCheckOut Data;

    public BMCheckOut getData() {
        return Data;
    }

    public void setData(BMCheckOut Data) {
        this.Data = Data;
    }
}
