/*
 * Wraps a list of BMSangerOrderReactions together with a DataTotalCount number. The count is set
 * separately and never read from the list, so the two can differ. The list is stored and returned
 * as the same reference and is null until set.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

public class BMReactions extends BaseModel {
	
	private int DataTotalCount ;  // 数据的总条数
	private ArrayList<BMSangerOrderReactions> SngrOrderSamples; // 订单中的每一个 sanger sequencing 反应

    public int getDataTotalCount() {
        return DataTotalCount;
    }

    public void setDataTotalCount(int dataTotalCount) {
        DataTotalCount = dataTotalCount;
    }

    public ArrayList<BMSangerOrderReactions> getSngrOrderSamples() {
        return SngrOrderSamples;
    }

    public void setSngrOrderSamples(ArrayList<BMSangerOrderReactions> sngrOrderSamples) {
        SngrOrderSamples = sngrOrderSamples;
    }
}
