/*
 * Stores contact details for a courier entry: email, first and last name, contact number and a
 * full name. It is a BaseModel with plain getters and setters.
 */
package com.telbevio.customer.bean.sangerorder;

import com.telbevio.commonlibrary.bean.BaseModel;

/**
 * Courier
 */
public class BMCourier extends BaseModel {

    private String Email; //Customer’s email
    private String UserFirstName; //F name
    private String UserLastName; //L name
    private String ContactNumber; //contact number
    /**
     * FullName is stored on its own; nothing here builds it from the first and last names, so it
     * can disagree with them.
     */
    private String FullName;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getUserFirstName() {
        return UserFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        UserFirstName = userFirstName;
    }

    public String getUserLastName() {
        return UserLastName;
    }

    public void setUserLastName(String userLastName) {
        UserLastName = userLastName;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }
}
