/*
 * Describes one order-history entry: a comment, a business line, who created it and when, courier
 * details, and a list of uploaded file strings. RMOrderHistory returns a list of these.
 */
package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.BaseModel;

import java.util.ArrayList;

/**
 * 订单历史
 */
public class BMOrderHistory extends BaseModel {
    private String Comment;//test description
    /**
     * An int, so an entry without a business line reads as 0.
     */
    private int BusinessLine;//业务线ID
    private String UserName;//用户名称
    private String CreatedDttm;//创建时间
    /**
     * A nested BMCourier object, which is null when the entry has none.
     */
    private BMCourier Courier;//Courier
    /**
     * Null until set, and the getter returns this same list rather than a copy.
     */
    private ArrayList<String> UploadFiles;//上传图片
    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getBusinessLine() {
        return BusinessLine;
    }

    public void setBusinessLine(int businessLine) {
        BusinessLine = businessLine;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public BMCourier getCourier() {
        return Courier;
    }

    public void setCourier(BMCourier courier) {
        Courier = courier;
    }

    public ArrayList<String> getUploadFiles(){
        return UploadFiles;
    }

    public void setUploadFiles(ArrayList<String> files){
        this.UploadFiles = files;
    }

}
