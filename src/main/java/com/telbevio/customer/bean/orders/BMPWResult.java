/*
 * Holds one sample's result: its name, an int status with a separate label, an assembly status
 * string, an assembly length label and a boolean flag. All fields are stored exactly as set.
 * Nothing here maps the int status to its label or checks the values.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMPWResult extends BaseModel {
    private String SampleName;
    /**
     * Defaults to 0 and is not tied to SampleStatusStr, so updating one does not update the other.
     */
    private int SampleStatus;
    private String SampleStatusStr;

    public String getSampleName() {
        return SampleName;
    }

    public void setSampleName(String sampleName) {
        SampleName = sampleName;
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

    public String getAssemblyResultStatus() {
        return AssemblyResultStatus;
    }

    public void setAssemblyResultStatus(String assemblyResultStatus) {
        AssemblyResultStatus = assemblyResultStatus;
    }

    private String AssemblyResultStatus;
    /**
     * Read through isOpen and written through setOpen; it starts as false and is independent of
     * every other field.
     */
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String getAssemblyLengthStr() {
        return AssemblyLengthStr;
    }

    public void setAssemblyLengthStr(String assemblyLengthStr) {
        AssemblyLengthStr = assemblyLengthStr;
    }

    /**
     * Only a string form is held; the class has no numeric length field to keep in step with it.
     */
    private String AssemblyLengthStr;
}
