/*
 * Holds two result lists, one of BMPWResult and one of BMSangerOrderResult, which are set and read
 * independently.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

public class BMGAResult extends BaseModel {
    /**
     * Both lists have package access and start null. The getters return the stored lists, not
     * copies.
     */
    ArrayList<BMPWResult> PWCNResultList;

    ArrayList<BMSangerOrderResult> SangerResultList;

    public ArrayList<BMSangerOrderResult> getSangerResultList() {
        return SangerResultList;
    }

    public void setSangerResultList(ArrayList<BMSangerOrderResult> sangerResultList) {
        SangerResultList = sangerResultList;
    }

    public ArrayList<BMPWResult> getPWCNResultList() {
        return PWCNResultList;
    }

    public void setPWCNResultList(ArrayList<BMPWResult> pWCNResultList) {
        PWCNResultList = pWCNResultList;
    }
}
