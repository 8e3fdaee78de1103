package com.telbevio.customer.bean.orders;

import com.telbevio.commonlibrary.bean.BaseModel;

/**
 * One key/value row, built on the client from a detail map entry. A key or value of "DNA_TITLE"
 * marks a section row for the adapters that show these rows.
 */
public class BMDefaultMap extends BaseModel {

    private String Key;
    private String Value;

    public BMDefaultMap(String key, String value) {
        Key = key;
        Value = value;
    }

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
