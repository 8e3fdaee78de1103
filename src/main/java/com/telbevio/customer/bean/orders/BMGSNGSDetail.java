/*
 * Describes one sequence entry: sequence and vector data as strings, several flags, a checkout
 * date, a percentage string and a list of BMProgressDetail steps. Each accessor reads or writes
 * exactly one field. No field is derived from another, so the flags, the percentage and the
 * progress list agree only if whoever fills the object sets them to agree.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

/**
 * note: 这里只是GS的next generation
 */
public class BMGSNGSDetail extends BaseModel {

    /**
     * SequenceID, Sequence and VectorSequence are free strings. This class checks no length,
     * alphabet or emptiness rule on them.
     */
    private String SequenceID;
    private String SequenceName;
    private String SequenceType;
    private String Sequence;
    private String VectorID;
    private String VectorName;
    private String VectorSequence;
    private String Antibiotic;
    private String PrepScale;
    /**
     * IsShowEndoFree is a boolean that defaults to false, while IsEndotoxinFree is a String that
     * defaults to null. The class does not link the two.
     */
    private boolean IsShowEndoFree;
    private String IsEndotoxinFree;
    /**
     * Under JavaBeans naming, isShowProgress and setShowProgress expose this field as the property
     * showProgress.
     */
    private boolean IsShowProgress;
    private String CheckOutDate;
    /**
     * IsFinished and PercentageProgress are set separately. An entry can therefore report finished
     * with any percentage string, or with none.
     */
    private boolean IsFinished;
    /**
     * ProgressDetails has package access and is null until set. The getter returns the stored list
     * itself.
     */
    ArrayList<BMProgressDetail> ProgressDetails;
    private String PercentageProgress;

    public String getSequenceID() {
        return SequenceID;
    }

    public void setSequenceID(String sequenceID) {
        SequenceID = sequenceID;
    }

    public String getSequenceName() {
        return SequenceName;
    }

    public void setSequenceName(String sequenceName) {
        SequenceName = sequenceName;
    }

    public String getSequenceType() {
        return SequenceType;
    }

    public void setSequenceType(String sequenceType) {
        SequenceType = sequenceType;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public String getVectorID() {
        return VectorID;
    }

    public void setVectorID(String vectorID) {
        VectorID = vectorID;
    }

    public String getVectorName() {
        return VectorName;
    }

    public void setVectorName(String vectorName) {
        VectorName = vectorName;
    }

    public String getVectorSequence() {
        return VectorSequence;
    }

    public void setVectorSequence(String vectorSequence) {
        VectorSequence = vectorSequence;
    }

    public String getAntibiotic() {
        return Antibiotic;
    }

    public void setAntibiotic(String antibiotic) {
        Antibiotic = antibiotic;
    }

    public String getPrepScale() {
        return PrepScale;
    }

    public void setPrepScale(String prepScale) {
        PrepScale = prepScale;
    }

    public boolean isShowEndoFree() {
        return IsShowEndoFree;
    }

    public void setShowEndoFree(boolean showEndoFree) {
        IsShowEndoFree = showEndoFree;
    }

    /**
     * This getter keeps the Is prefix because the field is a String, so the is-getter pattern used
     * for the boolean fields does not apply.
     */
    public String getIsEndotoxinFree() {
        return IsEndotoxinFree;
    }

    public void setIsEndotoxinFree(String isEndotoxinFree) {
        IsEndotoxinFree = isEndotoxinFree;
    }

    public boolean isShowProgress() {
        return IsShowProgress;
    }

    public void setShowProgress(boolean showProgress) {
        IsShowProgress = showProgress;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    public boolean isFinished() {
        return IsFinished;
    }

    public void setFinished(boolean finished) {
        IsFinished = finished;
    }

    public ArrayList<BMProgressDetail> getProgressDetails() {
        return ProgressDetails;
    }

    public void setProgressDetails(ArrayList<BMProgressDetail> progressDetails) {
        ProgressDetails = progressDetails;
    }

    public String getPercentageProgress() {
        return PercentageProgress;
    }

    public void setPercentageProgress(String percentageProgress) {
        PercentageProgress = percentageProgress;
    }
}
