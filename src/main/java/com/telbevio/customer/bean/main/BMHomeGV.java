/*
 * Describes one home-grid item by a title and an image resource id. It can also carry an activity
 * class and a data Bundle, which are set only through the four-argument constructor or the
 * setters.
 */
package com.telbevio.customer.bean.main;

import android.os.Bundle;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMHomeGV extends BaseModel {

    /**
     * This form leaves activity and data null, so callers of getActivity and getData must handle
     * null.
     */
    public BMHomeGV(String title, int imgId) {
        this.title = title;
        this.imgId = imgId;
    }

    public BMHomeGV(String title, int imgId, Class activity, Bundle data) {
        this.title = title;
        this.imgId = imgId;
        this.activity = activity;
        // The Bundle is stored by reference, so later changes the caller makes to it show through
        // getData.
        this.data = data;
    }

    private String title;
    private int imgId;
    private Class activity;
    private Bundle data;

    public Class getActivity() {
        return activity;
    }

    public void setActivity(Class activity) {
        this.activity = activity;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
