/*
 * Request parameter object extending HttpParamsModel with three public strings, UserID, AddressID
 * and AddressType, all set at construction. The getters and setters read and write those same
 * public fields, so either route changes the same value.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.HttpParamsModel;

public class HMAddress extends HttpParamsModel {

    public String UserID;
    public String AddressID;
    public String AddressType;

    public HMAddress(String userID, String addressID, String addressType) {
        UserID = userID;
        AddressID = addressID;
        AddressType = addressType;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getAddressID() {
        return AddressID;
    }

    public void setAddressID(String addressID) {
        AddressID = addressID;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String addressType) {
        AddressType = addressType;
    }
}
