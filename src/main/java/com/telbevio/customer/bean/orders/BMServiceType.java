/*
 * Holds a name and value pair with an optional description on top of BaseModel. The constructor
 * fills Name and Value, while Desction stays null until setDesction is called, and each setter
 * replaces its field in place.
 */
package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMServiceType extends BaseModel {
    public BMServiceType(String name, String value) {
        Name = name;
        Value = value;
    }

    String Desction;
    String Name;
    String Value;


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

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
