/*
 * Describes one drop box location. It carries identifiers and names for the box, its state, city
 * and institution, plus an address, location text and numeric coordinates. It also holds a
 * description, courier contact details, a default flag and a distance kept as text. It extends
 * BaseModel and adds only private fields with plain accessors, so nothing is computed or checked.
 */
package com.telbevio.customer.bean.dropbox;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMDropbox extends BaseModel {

    /**
     * Courier contact fields are free-form strings, null until set. First and last name are kept
     * apart, so any full name has to be joined by the caller.
     */
    private String CourierPhone;
    private String CourierLastName;
    private String CourierFirstName;
    /**
     * DropBoxID, DropBoxSite, DropBoxType, DropBoxNo and DropBoxName are separate strings, each
     * null until its setter runs, and nothing links them.
     */
    private String DropBoxID;
    private String DropBoxSite;
    private String DropBoxType;
    private String DropBoxNo;
    private String DropBoxName;
    /**
     * Each place level comes as a name string and an id string, and nothing here checks that a
     * name matches its id.
     */
    private String DropBoxSateName;
    private String DropBoxSateId;
    private String DropBoxCityName;
    private String DropBoxCityId;
    private String DropBoxAddress;
    /**
     * Location text is held apart from the numeric coordinates below, and nothing keeps the two in
     * agreement.
     */
    private String DropBoxLocation;
    private String DropBoxInstitutionName;
    private String DropBoxInstitutionId;
    private String DropBoxCourierName;
    /**
     * Coordinates are doubles defaulting to 0.0, so a box whose coordinates were never set reads
     * as lying at 0,0 rather than as missing.
     */
    private double DropBoxLongitude;
    private double DropBoxLatitude;
    private String DropBoxDesc;
    private String CourierMail;
    /**
     * Lower-case field, read through isdefault() and written through setIsdefault; defaults to
     * false.
     */
    private boolean isdefault;
    /**
     * Kept as text, so ordering boxes by this value compares characters, and "10" comes before
     * "9".
     */
    private String Distance;

    public String getDropBoxID() {
        return DropBoxID;
    }

    public void setDropBoxID(String dropBoxID) {
        DropBoxID = dropBoxID;
    }

    public String getDropBoxSite() {
        return DropBoxSite;
    }

    public void setDropBoxSite(String dropBoxSite) {
        DropBoxSite = dropBoxSite;
    }

    public String getDropBoxType() {
        return DropBoxType;
    }

    public void setDropBoxType(String dropBoxType) {
        DropBoxType = dropBoxType;
    }

    public String getDropBoxNo() {
        return DropBoxNo;
    }

    public void setDropBoxNo(String dropBoxNo) {
        DropBoxNo = dropBoxNo;
    }

    public String getDropBoxName() {
        return DropBoxName;
    }

    public void setDropBoxName(String dropBoxName) {
        DropBoxName = dropBoxName;
    }

    public String getDropBoxSateName() {
        return DropBoxSateName;
    }

    public void setDropBoxSateName(String dropBoxSateName) {
        DropBoxSateName = dropBoxSateName;
    }

    public String getDropBoxSateId() {
        return DropBoxSateId;
    }

    public void setDropBoxSateId(String dropBoxSateId) {
        DropBoxSateId = dropBoxSateId;
    }

    public String getDropBoxCityName() {
        return DropBoxCityName;
    }

    public void setDropBoxCityName(String dropBoxCityName) {
        DropBoxCityName = dropBoxCityName;
    }

    public String getDropBoxCityId() {
        return DropBoxCityId;
    }

    public void setDropBoxCityId(String dropBoxCityId) {
        DropBoxCityId = dropBoxCityId;
    }

    public String getDropBoxAddress() {
        return DropBoxAddress;
    }

    public void setDropBoxAddress(String dropBoxAddress) {
        DropBoxAddress = dropBoxAddress;
    }

    public String getDropBoxLocation() {
        return DropBoxLocation;
    }

    public void setDropBoxLocation(String dropBoxLocation) {
        DropBoxLocation = dropBoxLocation;
    }

    public String getDropBoxInstitutionName() {
        return DropBoxInstitutionName;
    }

    public void setDropBoxInstitutionName(String dropBoxInstitutionName) {
        DropBoxInstitutionName = dropBoxInstitutionName;
    }

    public String getDropBoxInstitutionId() {
        return DropBoxInstitutionId;
    }

    public void setDropBoxInstitutionId(String dropBoxInstitutionId) {
        DropBoxInstitutionId = dropBoxInstitutionId;
    }

    public String getDropBoxCourierName() {
        return DropBoxCourierName;
    }

    public void setDropBoxCourierName(String dropBoxCourierName) {
        DropBoxCourierName = dropBoxCourierName;
    }

    public double getDropBoxLongitude() {
        return DropBoxLongitude;
    }

    public void setDropBoxLongitude(double dropBoxLongitude) {
        DropBoxLongitude = dropBoxLongitude;
    }

    public double getDropBoxLatitude() {
        return DropBoxLatitude;
    }

    public void setDropBoxLatitude(double dropBoxLatitude) {
        DropBoxLatitude = dropBoxLatitude;
    }

    public String getDropBoxDesc() {
        return DropBoxDesc;
    }

    public void setDropBoxDesc(String dropBoxDesc) {
        DropBoxDesc = dropBoxDesc;
    }

    public String getCourierMail() {
        return CourierMail;
    }

    public void setCourierMail(String courierMail) {
        CourierMail = courierMail;
    }

    public boolean isdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getCourierPhone() {
        return CourierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        CourierPhone = courierPhone;
    }

    public String getCourierFirstName() {
        return CourierFirstName;
    }

    public void setCourierFirstName(String courierFirstName) {
        CourierFirstName = courierFirstName;
    }

    public String getCourierLastName() {
        return CourierLastName;
    }

    public void setCourierLastName(String courierLastName) {
        CourierLastName = courierLastName;
    }
}
