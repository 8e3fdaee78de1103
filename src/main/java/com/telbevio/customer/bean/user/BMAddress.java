/*
 * Holds one postal address with contact details and a primary flag, as plain fields behind getters
 * and setters. No method derives, formats or validates anything. City, state and country each
 * appear as both code-like and text fields, and callers must keep them consistent themselves.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMAddress extends BaseModel {
    private String AddressID;
    private String AddressType;
    private String City;
    /**
     * City and CityID are stored separately, and setting one does not update the other.
     */
    private String CityID;
    /**
     * State, StateText and StateID are three independent strings with no link enforced between
     * them.
     */
    private String State;
    private String StateText;
    private String ContactName;
    private String CountryCode; // 国家code
    /**
     * CountryCode2 is a second, independent country field, and nothing here relates it to
     * CountryCode.
     */
    private String CountryCode2;
    private String InstituteName;
    private boolean isPrimary;// 是否是默认地址
    /**
     * The three street lines are kept as given, with no joining or trimming, and any of them may
     * be null.
     */
    private String StreetLine1;
    private String StreetLine2;
    private String StreetLine3;
    private String Phone;
    private String Zip;
    /**
     * Sort is a string, so if addresses are ordered by it the comparison is lexical and "10" comes
     * before "9".
     */
    private String Sort;

    /**
     * PILinked is held as a string rather than a boolean, and nothing here parses it.
     */
    private String PILinked;
    private String StateID;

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

    public String getCountryCode2() {
        return CountryCode2;
    }

    public void setCountryCode2(String countryCode2) {
        CountryCode2 = countryCode2;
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
     * setPrimary writes the isPrimary field through this because the parameter hides it. Nothing
     * here clears the flag on other addresses, so two objects can both be primary.
     */
    public void setPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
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

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getPILinked() {
        return PILinked;
    }

    public void setPILinked(String PILinked) {
        this.PILinked = PILinked;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }
}
