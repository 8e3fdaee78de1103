/*
 * Holds the outcome of one sequencing reaction: its id, sample number, primer name and status, an
 * int sample status, a QA result and a failure reason, plus an open flag. The accessors only pass
 * values through.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMSangerOrderResult extends BaseModel {
    private String ReactionID;
    private int SampleNumber;
    private String SamplePrimerName;
    private String SamplePrimerStatus;
    private int SampleStatus;
    /**
     * IsPassQa is a String, not a boolean, so callers must compare its text rather than test it as
     * a flag; it is null until set.
     */
    private String IsPassQa;
    private String FailureReason;
    /**
     * The field is lowercase isOpen, unlike IsOpen in the other classes, but its accessors are
     * still isOpen and setOpen. It starts false.
     */
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
    public String getReactionID() {
        return ReactionID;
    }

    public void setReactionID(String reactionID) {
        ReactionID = reactionID;
    }

    public String getSamplePrimerName() {
        return SamplePrimerName;
    }

    public void setSamplePrimerName(String samplePrimerName) {
        SamplePrimerName = samplePrimerName;
    }

    public int getSampleNumber() {
        return SampleNumber;
    }

    public void setSampleNumber(int  sampleNumber) {
        SampleNumber = sampleNumber;
    }

    public String getSamplePrimerStatus() {
        return SamplePrimerStatus;
    }

    public void setSamplePrimerStatus(String samplePrimerStatus) {
        SamplePrimerStatus = samplePrimerStatus;
    }

    public int getSampleStatus() {
        return SampleStatus;
    }

    public void setSampleStatus(int sampleStatus) {
        SampleStatus = sampleStatus;
    }

    public String getIsPassQa() {
        return IsPassQa;
    }

    public void setIsPassQa(String isPassQa) {
        IsPassQa = isPassQa;
    }

    public String getFailureReason() {
        return FailureReason;
    }

    public void setFailureReason(String failureReason) {
        FailureReason = failureReason;
    }
}
