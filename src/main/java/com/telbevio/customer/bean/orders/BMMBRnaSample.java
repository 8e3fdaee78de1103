/*
 * Holds one MiniGENSeq-RNA sample row: its plate and well position, name, PicksPerContainer count,
 * note, snapshot text, owning OrderID and state flags. Values go in and out through plain getters
 * and setters, unchanged and unchecked. It has the same position and state fields as
 * BMMBFrgSample, but carries PicksPerContainer in place of that class's dilution, dye, primer and
 * amplicon fields.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

/**
 * MiniGENSeq-RNA 样品
 */
public class BMMBRnaSample extends BaseModel {
    // "Tracking Number"
    private String TrackingNumber;
    // "Container Name"
    private String PlateName;
    // "容器 ID"
    private int CustPlateID;
    // "样品 ID"
    private int SampleIndex;
    // "样品行 ID"
    private int CustWellRow;
    // "样品列 ID"
    private int CustWellColumn;
    // "样品编号"
    private String SampleName;
    // "Picks/Container"
    private int PicksPerContainer;
    // "备注信息"
    private String Note;
    // "快照 Text"
    private String WellText;

    // "所属的 OrderID"
    private String OrderID;
    // "是否被删除"
    private boolean IsMarkedEmpty;
    // "样品提交的状态"
    private int Status;
    // "是否扩展展开 Item"
    private boolean IsOpen;

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String getPlateName() {
        return PlateName;
    }

    public void setPlateName(String plateName) {
        PlateName = plateName;
    }

    public int getCustPlateID() {
        return CustPlateID;
    }

    public void setCustPlateID(int custPlateID) {
        CustPlateID = custPlateID;
    }

    public int getSampleIndex() {
        return SampleIndex;
    }

    public void setSampleIndex(int sampleIndex) {
        SampleIndex = sampleIndex;
    }

    /**
     * Row and column are separate ints that are 0 until set; nothing here turns them into a well
     * label or checks them against a plate size.
     */
    public int getCustWellRow() {
        return CustWellRow;
    }

    public void setCustWellRow(int custWellRow) {
        CustWellRow = custWellRow;
    }

    public int getCustWellColumn() {
        return CustWellColumn;
    }

    public void setCustWellColumn(int custWellColumn) {
        CustWellColumn = custWellColumn;
    }

    public String getSampleName() {
        return SampleName;
    }

    public void setSampleName(String sampleName) {
        SampleName = sampleName;
    }

    /**
     * An int, so it is 0 when unset, and no lower or upper bound is enforced.
     */
    public int getPicksPerContainer() {
        return PicksPerContainer;
    }

    public void setPicksPerContainer(int picksPerContainer) {
        PicksPerContainer = picksPerContainer;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getWellText() {
        return WellText;
    }

    public void setWellText(String wellText) {
        WellText = wellText;
    }

    /**
     * Not linked to the owning BMMBRnaOrder's OrderId; putting the sample in that order's
     * SampleList does not set it.
     */
    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    /**
     * Setting it does not remove the sample from any list; only the flag changes.
     */
    public boolean isMarkedEmpty() {
        return IsMarkedEmpty;
    }

    public void setMarkedEmpty(boolean markedEmpty) {
        IsMarkedEmpty = markedEmpty;
    }

    /**
     * Numeric status that is 0 until set; no range of values is checked.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isOpen() {
        return IsOpen;
    }

    public void setOpen(boolean open) {
        IsOpen = open;
    }

}
