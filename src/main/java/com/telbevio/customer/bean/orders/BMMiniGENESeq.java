/*
 * Holds one MiniGENESeq sequence entry: an ID, the sequence text, a name and two option strings,
 * plus an expand flag. Each value is reached through a plain getter and setter and stored as
 * given. The two option fields are text, not booleans.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

/**
 * MiniGENESeq
 */
public class BMMiniGENESeq extends BaseModel {
    // "序列 ID"
    private String SequenceID;
    // "序列"
    private String Sequence;
    // "Sequence Name"
    private String SequenceName;
    // "IsAddProtectionNtStr"
    private String IsAddProtectionNtStr;
    // "IsPhosphorylationStr"
    private String IsPhosphorylationStr;

    // 展开
    private boolean isOpen;

    public String getSequenceID() {
        return SequenceID;
    }

    public void setSequenceID(String sequenceID) {
        SequenceID = sequenceID;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public String getSequenceName() {
        return SequenceName;
    }

    public void setSequenceName(String sequenceName) {
        SequenceName = sequenceName;
    }

    /**
     * A String, so the getter keeps the Is prefix, unlike isOpen.
     */
    public String getIsAddProtectionNtStr() {
        return IsAddProtectionNtStr;
    }

    public void setIsAddProtectionNtStr(String isAddProtectionNtStr) {
        IsAddProtectionNtStr = isAddProtectionNtStr;
    }

    public String getIsPhosphorylationStr() {
        return IsPhosphorylationStr;
    }

    public void setIsPhosphorylationStr(String isPhosphorylationStr) {
        IsPhosphorylationStr = isPhosphorylationStr;
    }

    /**
     * The field is lower-case isOpen, unlike the other fields, but the accessor pair isOpen /
     * setOpen matches the sample classes; it is false by default.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

}
