/*
 * Holds one progress entry of the kind kept in the order's progress list: two status strings, a
 * comment and a creation time. All four are plain strings that stay null until set and are never
 * parsed or checked.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMNGSProgress extends BaseModel {
    private String ExtProgressStr;
    private String ExtProgressSecondaryStr;
    private String Comment;
    /**
     * Kept as text, so any ordering or date formatting of entries is left to the caller.
     */
    private String CreateTime;

    public String getExtProgressStr() {
        return ExtProgressStr;
    }

    public void setExtProgressStr(String extProgressStr) {
        ExtProgressStr = extProgressStr;
    }

    public String getExtProgressSecondaryStr() {
        return ExtProgressSecondaryStr;
    }

    public void setExtProgressSecondaryStr(String extProgressSecondaryStr) {
        ExtProgressSecondaryStr = extProgressSecondaryStr;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }



}
