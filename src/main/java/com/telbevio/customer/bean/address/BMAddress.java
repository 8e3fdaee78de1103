/*
 * Plain data holder for one customer address, used as the Data of RMAddress. Every field is
 * private with a getter and setter, and the field names mirror the keys in the sample above. The
 * boolean IsPrimary is exposed through isPrimary and setPrimary rather than under its own name.
 * Unset strings stay null and IsPrimary stays false.
 */
package com.telbevio.customer.bean.address;

public class BMAddress {

    /**
     * AddressID : 26cidbt6-10ca-42e3-a451-8678368e70bb
     * AddressType : 12678dd0-3adb-45a0-a39b-2246e2affe46
     * City : Paris
     * ContactName : Sample Contact
     * CountryCode : FR
     * InstituteName :
     * IsPrimary : true
     * State : NY
     * StreetLine1 : 10th ave
     * StreetLine2 : 100 street
     * StreetLine3 :
     * Zip : 10005
     * VersionNo :
     * TransactionID :
     * Phone : 86.10000000000
     * "CityID":"Beijin"
     * "StateText": "AE"
     */

    private String AddressID;
    private String AddressType;
    private String City;
    /**
     * Kept apart from City; BMCity supplies the matching CityID and CityName pair, and the
     * accessors for this field sit at the end of the class.
     */
    private String CityID;
    private String ContactName;
    private String CountryCode;
    private String InstituteName;
    /**
     * Defaults to false, so an address whose flag was never set counts as not primary.
     */
    private boolean IsPrimary;
    private String State;
    /**
     * Held next to State; its accessors are declared first in the class, ahead of AddressID.
     */
    private String StateText;
    private String StreetLine1;
    private String StreetLine2;
    private String StreetLine3;
    private String Zip;
    /**
     * VersionNo and TransactionID exist here but not in HMSaveAddress.CustAdress, which adds Sort
     * and PILinked instead. Copying between the two types drops whichever fields the target lacks.
     */
    private String VersionNo;
    private String TransactionID;
    /**
     * Stored as a single string in whatever format it is set with; no parsing or splitting happens
     * in this class.
     */
    private String Phone;

    public String getStateText() {
        return StateText;
    }

    public void setStateText(String stateText) {
        StateText = stateText;
    }

    public String getAddressID() {
        return AddressID;
    }

    public void setAddressID(String AddressID) {
        this.AddressID = AddressID;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String AddressType) {
        this.AddressType = AddressType;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String ContactName) {
        this.ContactName = ContactName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getInstituteName() {
        return InstituteName;
    }

    public void setInstituteName(String InstituteName) {
        this.InstituteName = InstituteName;
    }

    /**
     * Named isPrimary rather than isIsPrimary, so anything that maps properties by JavaBeans
     * accessor names sees a property called primary, not IsPrimary.
     */
    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setPrimary(boolean isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getStreetLine1() {
        return StreetLine1;
    }

    public void setStreetLine1(String StreetLine1) {
        this.StreetLine1 = StreetLine1;
    }

    public String getStreetLine2() {
        return StreetLine2;
    }

    public void setStreetLine2(String StreetLine2) {
        this.StreetLine2 = StreetLine2;
    }

    public String getStreetLine3() {
        return StreetLine3;
    }

    public void setStreetLine3(String StreetLine3) {
        this.StreetLine3 = StreetLine3;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String Zip) {
        this.Zip = Zip;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(String VersionNo) {
        this.VersionNo = VersionNo;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String TransactionID) {
        this.TransactionID = TransactionID;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }
}
