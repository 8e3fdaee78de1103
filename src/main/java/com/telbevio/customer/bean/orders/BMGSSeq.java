/*
 * Wraps one BMGSOrderSeqList under the field SequenceInfo, which is null until set and returned by
 * reference.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMGSSeq extends BaseModel {
    private BMGSOrderSeqList SequenceInfo;

    public BMGSOrderSeqList getSequenceInfo() {
        return SequenceInfo;
    }

    public void setSequenceInfo(BMGSOrderSeqList sequenceInfo) {
        SequenceInfo = sequenceInfo;
    }
}
