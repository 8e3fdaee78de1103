/*
 * Pairs one BMProductOrder with the BMAddress it ships to and stores both by reference. Either one
 * reads null until its setter runs, and setting one never touches the other.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;
import com.telbevio.customer.bean.user.BMAddress;

public class BMProductSummary extends BaseModel {
    private BMProductOrder ECProductOrder; // 最外层
    private BMAddress OrderAddress; // 快递的地址

    public  BMProductOrder getECProductOrder(){
        return  ECProductOrder;

    }
    public void setECProductOrder(BMProductOrder orderInfo){
        this.ECProductOrder = orderInfo;
    }
    public  BMAddress getOrderAddress(){return OrderAddress;}
    public void setOrderAddress(BMAddress address){
        this.OrderAddress = address;
    }
}
