/*
 * Wraps a single BMGAResult in a package-access field that is null until set. The class keeps no
 * list of its own beyond what that object holds.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

/**
 * function:gene assembly result list
 */
public class BMGAResultList extends BaseModel {
    BMGAResult SangerOrderResult;

    public BMGAResult getSangerOrderResult() {
        return SangerOrderResult;
    }

    public void setSangerOrderResult(BMGAResult sangerOrderResult) {
        SangerOrderResult = sangerOrderResult;
    }
}
