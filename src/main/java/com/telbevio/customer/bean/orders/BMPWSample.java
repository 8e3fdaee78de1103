/*
 * Holds one submitted sample: an id, a name, a DNA length as both an int and a string, a vector, a
 * status code with its label, comments, and creation time and creator. Each int-and-string pair is
 * stored independently. The class never formats the number into the string, so callers must set
 * both to keep them consistent. Reference fields return null until set, and int fields start at 0.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMPWSample extends BaseModel {
    private String SampleId;
    private String SampleName;
    /**
     * DNALength and DNALengthStr are independent; setDNALength(1200) leaves DNALengthStr as it
     * was, even if that is null.
     */
    private int DNALength;
    private String DNALengthStr;
    private String Vector;
    /**
     * The status code defaults to 0 and has no link to SampleStatusStr.
     */
    private int SampleStatus;
    private String SampleStatusStr;
    private String SampleComments;
    /**
     * Kept as raw text beside CreatedDttmShortDate; the short form is never derived from this
     * value.
     */
    private String CreatedDttm;
    private String CreatedBy;

    public String getSampleId() {
        return SampleId;
    }

    public void setSampleId(String sampleId) {
        SampleId = sampleId;
    }

    public String getSampleName() {
        return SampleName;
    }

    public void setSampleName(String sampleName) {
        SampleName = sampleName;
    }

    public int getDNALength() {
        return DNALength;
    }

    /**
     * The parameter has the same name as the field, so this. is needed for the assignment to reach
     * the field.
     */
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

    public int getSampleStatus() {
        return SampleStatus;
    }

    public void setSampleStatus(int sampleStatus) {
        SampleStatus = sampleStatus;
    }

    public String getSampleStatusStr() {
        return SampleStatusStr;
    }

    public void setSampleStatusStr(String sampleStatusStr) {
        SampleStatusStr = sampleStatusStr;
    }

    public String getSampleComments() {
        return SampleComments;
    }

    public void setSampleComments(String sampleComments) {
        SampleComments = sampleComments;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDttmShortDate() {
        return CreatedDttmShortDate;
    }

    public void setCreatedDttmShortDate(String createdDttmShortDate) {
        CreatedDttmShortDate = createdDttmShortDate;
    }

    /**
     * Set only through its setter; it stays null until a caller supplies it, whatever CreatedDttm
     * holds.
     */
    private String CreatedDttmShortDate;
}
