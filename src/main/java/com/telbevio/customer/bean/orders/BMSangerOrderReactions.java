/*
 * Describes one sequencing reaction inside a Sanger order: the sample, its primer, vector, DNA
 * length and special protocol, with coded values paired with display strings. It also holds flags
 * for internal primer walk, sample return and whether the entry is shown expanded. It is a
 * BaseModel with accessors only, so values are held as set, and nothing checks the code fields
 * against their text.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMSangerOrderReactions extends BaseModel{


    /**
     * Starts false, so a newly created reaction reads as not expanded until setOpen(true) is
     * called.
     */
    private boolean IsOpen;   // 该次测序是否已经展开

    /**
     * DNALength is an int and DNALengthStr a separate string, so setDNALength does not refresh the
     * string. Both setters use this because the parameter names match the fields.
     */
    private int DNALength;
    private String DNALengthStr;
    /**
     * Primer and PrimerName are two free strings, and PrimerType with PrimerTypeStr form a
     * separate code pair; none of them is derived from another.
     */
    private String Primer;                                //   Primer for a reaction
    private String PrimerName;                                   //  Primer Name
    private int PrimerType;
    private String PrimerTypeStr;
    /**
     * SpecialProtocolName goes with SpecialProtocolType but is not called Str like the other
     * pairs. It is set the same separate way.
     */
    private int SpecialProtocolType;
    private String SpecialProtocolName;
    private boolean IsInternalPrimerWalk;
    private boolean IsReturnSample;
    private String SampleComments  ;
    /**
     * SampleNumber is an int starting at 0, while the sample's identity lives in the SampleName,
     * SampleNameRaw and ReactionId strings.
     */
    private int SampleNumber;
    private String SampleStatusStr;
    /**
     * SampleNameRaw and SampleName are stored separately, and nothing here derives one from the
     * other.
     */
    private String SampleNameRaw;                  // 样本的名字
    private String ReactionId ;     //  该条测序文件的ID
    private String ReactionLabel;
    private String Vector;
    /**
     * SngrOrderId is this reaction's own order id string; nothing ties it to the BMSangerOrder
     * whose list holds this reaction.
     */
    private String SngrOrderId;

    public String getSampleNameRaw() {
        return SampleNameRaw;
    }

    public void setSampleNameRaw(String sampleNameRaw) {
        SampleNameRaw = sampleNameRaw;
    }

    public String getReactionId() {
        return ReactionId;
    }

    public void setReactionId(String reactionId) {
        ReactionId = reactionId;
    }

    public String getSngrOrderId() {
        return SngrOrderId;
    }

    public void setSngrOrderId(String sngrOrderId) {
        SngrOrderId = sngrOrderId;
    }

    public String getSampleName() {
        return SampleName;
    }
    /**
     * Declared between its getter and setter, which Java allows anywhere in the class body.
     */
    private String SampleName;

    public void setSampleName(String sampleName) {
        SampleName = sampleName;
    }

    public String getReactionLabel() {
        return ReactionLabel;
    }

    public void setReactionLabel(String reactionLabel) {
        ReactionLabel = reactionLabel;
    }

    public int getDNALength() {
        return DNALength;
    }

    public void setDNALength(int DNALength) {
        this.DNALength = DNALength;
    }

    public String getDNALengthStr() {
        return DNALengthStr;
    }

    public void setDNALengthStr(String DNALengthStr) {
        this.DNALengthStr = DNALengthStr;
    }

    public String getVector() {
        return Vector;
    }

    public void setVector(String vector) {
        Vector = vector;
    }


    public String getPrimer() {
        return Primer;
    }

    public void setPrimer(String primer) {
        Primer = primer;
    }

    public String getPrimerName() {
        return PrimerName;
    }

    public void setPrimerName(String primerName) {
        PrimerName = primerName;
    }

    public int getPrimerType() {
        return PrimerType;
    }

    public void setPrimerType(int primerType) {
        PrimerType = primerType;
    }

    public String getPrimerTypeStr() {
        return PrimerTypeStr;
    }

    public void setPrimerTypeStr(String primerTypeStr) {
        PrimerTypeStr = primerTypeStr;
    }

    public int getSpecialProtocolType() {
        return SpecialProtocolType;
    }

    public void setSpecialProtocolType(int specialProtocolType) {
        SpecialProtocolType = specialProtocolType;
    }


    public String getSpecialProtocolName() {
        return SpecialProtocolName;
    }

    public void setSpecialProtocolName(String specialProtocolName) {
        SpecialProtocolName = specialProtocolName;
    }

    public boolean isInternalPrimerWalk() {
        return IsInternalPrimerWalk;
    }

    public void setInternalPrimerWalk(boolean internalPrimerWalk) {
        IsInternalPrimerWalk = internalPrimerWalk;
    }

    public boolean isReturnSample() {
        return IsReturnSample;
    }

    public void setReturnSample(boolean returnSample) {
        IsReturnSample = returnSample;
    }

    public String getSampleComments() {
        return SampleComments;
    }

    public void setSampleComments(String sampleComments) {
        SampleComments = sampleComments;
    }

    public int getSampleNumber() {
        return SampleNumber;
    }

    public void setSampleNumber(int sampleNumber) {
        SampleNumber = sampleNumber;
    }

    public boolean isOpen() {
        return IsOpen;
    }

    public void setOpen(boolean open) {
        IsOpen = open;
    }

    public String getSampleStatusStr() {
        return SampleStatusStr;
    }

    public void setSampleStatusStr(String sampleStatusStr) {
        SampleStatusStr = sampleStatusStr;
    }
}
