/*
 * Holds the details of one primer line: name, sequence, three modification strings, base number,
 * purity type, tube count and quantity, plus a boolean flag. Every value is stored as given, with
 * no parsing or validation, and each reference field stays null until set.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMOligoPrimer extends BaseModel {
    private String PrimerName;
    private String Sequence;
    private String MFive;
    private String MThree;
    private String MOther;
    /**
     * Basenumber, Tubes and Quantity are strings even though their names suggest numbers, so any
     * arithmetic needs parsing by the caller, and that parsing must allow for null or non-numeric
     * text.
     */
    private String Basenumber;
    private String PurityType;
    private String Tubes;
    private String Quantity;

    /**
     * Unlike the other fields, this name is lowercase; it is read by isOpen and written by
     * setOpen, and it starts as false.
     */
    private boolean isOpen;

    public String getPrimerName() {
        return PrimerName;
    }

    public void setPrimerName(String primerName) {
        PrimerName = primerName;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public String getMFive() {
        return MFive;
    }

    /**
     * The parameter shares the field's name, so this. is required here; without it the assignment
     * would change only the parameter.
     */
    public void setMFive(String MFive) {
        this.MFive = MFive;
    }

    public String getMThree() {
        return MThree;
    }

    public void setMThree(String MThree) {
        this.MThree = MThree;
    }

    public String getMOther() {
        return MOther;
    }

    public void setMOther(String MOther) {
        this.MOther = MOther;
    }

    public String getBasenumber() {
        return Basenumber;
    }

    public void setBasenumber(String basenumber) {
        Basenumber = basenumber;
    }

    public String getPurityType() {
        return PurityType;
    }

    public void setPurityType(String purityType) {
        PurityType = purityType;
    }

    public String getTubes() {
        return Tubes;
    }

    public void setTubes(String tubes) {
        Tubes = tubes;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
