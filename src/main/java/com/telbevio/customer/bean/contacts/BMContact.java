package com.telbevio.customer.bean.contacts;

import com.telbevio.commonlibrary.bean.BaseModel;

/**
 * One company contact: a name with the phone number and e-mail address to reach it.
 */
public class BMContact extends BaseModel {

    private String contact_name;
    private String contact_phone;
    private String contact_email;

    public BMContact(String contact_name, String contact_phone, String contact_email) {
        this.contact_name = contact_name;
        this.contact_phone = contact_phone;
        this.contact_email = contact_email;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getContact_email() {
        return contact_email;
    }
}
