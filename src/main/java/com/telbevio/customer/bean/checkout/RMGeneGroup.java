/*
 * Wraps one BMGeneGroup as its Data payload, null until set; this class extends no base class.
 */
package com.telbevio.customer.bean.checkout;

public class RMGeneGroup {

    /**
     * Data : {"IsLinkedPI":"true/false","SelectListItem":[{"Disabled":"true/false","Selected":"true/false","Text":"string","Value":"string"}]}
     */

    private BMGeneGroup Data;

    public BMGeneGroup getData() {
        return Data;
    }

    public void setData(BMGeneGroup data) {
        Data = data;
    }

}
