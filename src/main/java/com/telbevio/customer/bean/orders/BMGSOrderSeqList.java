/*
 * Holds the sequence part of an order: a list of BMGSSeqDetail, a list of BMGSNGSDetail, a flag
 * and two ints, each stored and returned as set.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

public class BMGSOrderSeqList extends BaseModel {

    /**
     * Both lists have package access, start null and are returned by reference rather than copied.
     */
    ArrayList<BMGSSeqDetail> GSReviewSeqDetailVM;
    ArrayList<BMGSNGSDetail> GSReviewNGGSDetailVM;
    private boolean IsFrgGENE;
    /**
     * nSequences is stored, not counted, and is not updated when either list changes. For example,
     * with three entries in GSReviewSeqDetailVM it still reads 0 until setnSequences runs.
     */
    private int nSequences;
    private int ServiceType;

    public int getServiceType() {
        return ServiceType;
    }

    public void setServiceType(int serviceType) {
        ServiceType = serviceType;
    }

    public boolean isFrgGENE() {
        return IsFrgGENE;
    }

    public void setFrgGENE(boolean frgGENE) {
        IsFrgGENE = frgGENE;
    }

    public ArrayList<BMGSSeqDetail> getGSReviewSeqDetailVM() {
        return GSReviewSeqDetailVM;
    }

    public void setGSReviewSeqDetailVM(ArrayList<BMGSSeqDetail> gSReviewSeqDetailVM) {
        GSReviewSeqDetailVM = gSReviewSeqDetailVM;
    }

    public ArrayList<BMGSNGSDetail> getGSReviewNGGSDetailVM() {
        return GSReviewNGGSDetailVM;
    }

    public void setGSReviewNGGSDetailVM(ArrayList<BMGSNGSDetail> gSReviewNGGSDetailVM) {
        GSReviewNGGSDetailVM = gSReviewNGGSDetailVM;
    }

    public int getnSequences() {
        return nSequences;
    }

    public void setnSequences(int nSequences) {
        this.nSequences = nSequences;
    }
}
