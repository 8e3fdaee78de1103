/*
 * Payload for saving an address, pairing a CustAdress with the UserInfo of the owning user. Unlike
 * the HM request types in the login package, it does not extend HttpParamsModel, so it cannot be
 * passed where APIUser expects one. Both static nested classes are plain getter-and-setter
 * holders. CustAdress repeats most BMAddress fields and adds Sort and PILinked. The outer fields
 * share their names with their types, matching the CustAdress and UserInfo keys of the sample.
 */
package com.telbevio.customer.bean.address;

public class HMSaveAddress {


    /**
     * CustAdress : {}
     * UserInfo : {"UserId":"userid","LoginName":"userid","UserName":"userid"}
     */

    private CustAdress CustAdress;
    /**
     * Both outer fields stay null until set, since the outer class creates neither nested object
     * itself.
     */
    private UserInfo UserInfo;

    public CustAdress getCustAdress() {
        return CustAdress;
    }

    /**
     * Inside this setter, CustAdress names the field, not the nested type, because a variable
     * takes precedence over a type name in expression context; the same holds for UserInfo below.
     */
    public void setCustAdress(CustAdress custAdress) {
        CustAdress = custAdress;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo = userInfo;
    }

    /**
     * Static nested, so instances are created on their own and then set into the outer object.
     */
    public static class CustAdress {
        private String AddressID;    //地址ID
        private String AddressType;
        private String City;        //城市
        private String CityID;    //城市ID
        private String State;       //省
        private String StateText;       //省， "StateText": "AE"
        private String ContactName; //联系人
        private String CountryCode;//国家
        private String InstituteName;
        /**
         * Lower-case field name, so the accessor pair isPrimary and setPrimary maps to it
         * directly; it is false unless set.
         */
        private boolean isPrimary; //默认
        private String StreetLine1; //门牌号
        private String StreetLine2;
        private String StreetLine3;
        private String Phone;       //电话
        private String Zip;       //邮编
        /**
         * Primitive int, so it reads 0 rather than null when never set.
         */
        private int Sort;
        private String PILinked;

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

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String cityID) {
            CityID = cityID;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getStateText() {
            return StateText;
        }

        public void setStateText(String stateText) {
            StateText = stateText;
        }

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String contactName) {
            ContactName = contactName;
        }

        public String getCountryCode() {
            return CountryCode;
        }

        public void setCountryCode(String countryCode) {
            CountryCode = countryCode;
        }

        public String getInstituteName() {
            return InstituteName;
        }

        public void setInstituteName(String instituteName) {
            InstituteName = instituteName;
        }

        public boolean isPrimary() {
            return isPrimary;
        }

        /**
         * The parameter is called primary and the field isPrimary; because the names differ, no
         * this. is needed here.
         */
        public void setPrimary(boolean primary) {
            isPrimary = primary;
        }

        public String getStreetLine1() {
            return StreetLine1;
        }

        public void setStreetLine1(String streetLine1) {
            StreetLine1 = streetLine1;
        }

        public String getStreetLine2() {
            return StreetLine2;
        }

        public void setStreetLine2(String streetLine2) {
            StreetLine2 = streetLine2;
        }

        public String getStreetLine3() {
            return StreetLine3;
        }

        public void setStreetLine3(String streetLine3) {
            StreetLine3 = streetLine3;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getZip() {
            return Zip;
        }

        public void setZip(String zip) {
            Zip = zip;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int sort) {
            Sort = sort;
        }

        public String getPILinked() {
            return PILinked;
        }

        /**
         * The parameter has the same name as the field, so this. is required to assign the field
         * instead of the parameter.
         */
        public void setPILinked(String PILinked) {
            this.PILinked = PILinked;
        }
    }

    /**
     * Identifies the owning user through UserId, LoginName and UserName, all plain strings with no
     * checks.
     */
    public static class UserInfo {
        /**
         * UserId : userid
         * LoginName : userid
         * UserName : userid
         */
        private String UserId;
        private String LoginName;
        private String UserName;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
