/*
 * Carries one status filter entry made of a parent name and an integer parent value, plus a child
 * Name, an integer Value and a description, all reached through plain getters and setters.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

/**
 * 订单状态筛选数据
 */
public class BMStatas extends BaseModel{
    /**
     * Only the parent pair is set here. Name and Desction start null and Value starts at 0 until
     * their setters run, so an unset Value cannot be told apart from a real 0.
     */
    public BMStatas(String name,int value){
        ParentName=name;
        ParentValue=value;
    }
    private  String ParentName;
    private String Desction;
    private String Name;
    private int ParentValue;
    private int Value;


    public int getParentValue() {
        return ParentValue;
    }

    public void setParentValue(int parentValue) {
        ParentValue = parentValue;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public String getDesction() {
        return Desction;
    }

    public void setDesction(String desction) {
        Desction = desction;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }
}
