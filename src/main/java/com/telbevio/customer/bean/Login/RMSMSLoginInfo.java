/*
 * Response model whose Data list holds one Info entry per mobile record. Each entry gives the
 * country code and number as strings, plus three boolean flags. The list and every Info field are
 * private, so callers go through the accessors, and the boolean getters use the is prefix.
 */
package com.telbevio.customer.bean.Login;

import com.telbevio.commonlibrary.bean.HttpResponseModel;

import java.util.List;

/**
 * 获取手机号码的返回
 */

public class RMSMSLoginInfo extends HttpResponseModel {


    /**
     * Data : [{"MobileCountryCode":"86","MobilePhoneNumber":"10000000000","MobileValidated":false,"TwofactorRequired":false,"IngoreBindingMobile":false}]
     */

    private List<Info> Data;

    /**
     * Returns the list as stored, so it is null when Data was never set; callers must check before
     * iterating.
     */
    public List<Info> getData() {
        return Data;
    }

    public void setData(List<Info> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so it can be created without an RMSMSLoginInfo instance. Any flag never set
     * stays false, the Java default for boolean fields.
     */
    public static class Info {
        /**
         * MobileCountryCode : 86
         * MobilePhoneNumber : 10000000000
         * MobileValidated : false
         * TwofactorRequired : false
         * IngoreBindingMobile : false
         */

        private boolean MobileValidated;
        private boolean TwofactorRequired;
        private boolean IngoreBindingMobile;
        private String MobileCountryCode;
        private String MobilePhoneNumber;

        public boolean isMobileValidated() {
            return MobileValidated;
        }

        public void setMobileValidated(boolean MobileValidated) {
            this.MobileValidated = MobileValidated;
        }

        public boolean isTwofactorRequired() {
            return TwofactorRequired;
        }

        public void setTwofactorRequired(boolean TwofactorRequired) {
            this.TwofactorRequired = TwofactorRequired;
        }

        public boolean isIngoreBindingMobile() {
            return IngoreBindingMobile;
        }

        public void setIngoreBindingMobile(boolean IngoreBindingMobile) {
            this.IngoreBindingMobile = IngoreBindingMobile;
        }

        public String getMobileCountryCode() {
            return MobileCountryCode;
        }

        public void setMobileCountryCode(String MobileCountryCode) {
            this.MobileCountryCode = MobileCountryCode;
        }

        public String getMobilePhoneNumber() {
            return MobilePhoneNumber;
        }

        public void setMobilePhoneNumber(String MobilePhoneNumber) {
            this.MobilePhoneNumber = MobilePhoneNumber;
        }
    }
}
