/*
 * Holds a user's profile: account and user identifiers, name, email and phone, company and
 * department, the linked PI's names and emails, the sales contact, and default-address and status
 * flags. It is a passive holder whose getters return stored values and whose setters overwrite
 * them, and no field is computed from another.
 */
package com.telbevio.customer.bean.user;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMUserProfile extends BaseModel {

    private String AccountID;// 公司或机构ID
    private String UserID;// 用户ID
    /**
     * The user's first and last names are separate fields, and unlike the PI there is no stored
     * full name for the user.
     */
    private String UserFirstName;
    private String UserLastName;
    /**
     * UserStatusCd is a string code kept apart from the IsActive boolean, and nothing here keeps
     * the two in agreement.
     */
    private String UserStatusCd;
    private String UserEmail;
    private String CreatedDttm;
    private String Phone1;// 注册手机号
    /**
     * PhoneExt1 is stored separately from Phone1 and is not appended to it.
     */
    private String PhoneExt1;
    private String CompanyName;
    private String Department;
    // PI
    private String PIFirstName;
    private String PILastName;
    /**
     * PIFullName is stored, not built from PIFirstName and PILastName, so setting those two leaves
     * it unchanged.
     */
    private String PIFullName;
    private String PIEmail;
    private String PILabLeaderEmail;// lab leader email
    // Sales
    private String SalesEmail;
    private String SalesName;
    private String SalesPhone;

    /**
     * DefaultAddressID is not checked here against any BMAddress's AddressID, and it may be null
     * when unset.
     */
    private String  DefaultAddressID; //用户默认地址的ID
    /**
     * DefaultAddressIsPerfect is a separate flag, so it can be true even when DefaultAddressID is
     * null; it defaults to false.
     */
    private boolean DefaultAddressIsPerfect; //用户默认地址的信息是否完整
    /**
     * IsActive and IsBindPI default to false. Their accessors drop the Is prefix, so
     * setActive(true) writes IsActive.
     */
    private boolean IsActive;// 是否是有效用户
    /**
     * IsBindPI is not derived from whether any PI field holds a value.
     */
    private boolean IsBindPI;// 是否有绑定PI

    public String getDefaultAddressID() {
        return DefaultAddressID;
    }

    public void setDefaultAddressID(String defaultAddressID) {
        DefaultAddressID = defaultAddressID;
    }

    public boolean isDefaultAddressIsPerfect() {
        return DefaultAddressIsPerfect;
    }

    public void setDefaultAddressIsPerfect(boolean defaultAddressIsPerfect) {
        DefaultAddressIsPerfect = defaultAddressIsPerfect;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public boolean isBindPI() {
        return IsBindPI;
    }

    public void setBindPI(boolean bindPI) {
        IsBindPI = bindPI;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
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

    public String getUserStatusCd() {
        return UserStatusCd;
    }

    public void setUserStatusCd(String userStatusCd) {
        UserStatusCd = userStatusCd;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public String getPhone1() {
        return Phone1;
    }

    public void setPhone1(String phone1) {
        Phone1 = phone1;
    }

    public String getPhoneExt1() {
        return PhoneExt1;
    }

    public void setPhoneExt1(String phoneExt1) {
        PhoneExt1 = phoneExt1;
    }

    public String getPIFirstName() {
        return PIFirstName;
    }

    /**
     * The PI setters assign through this because each parameter has the field's exact name and
     * hides it.
     */
    public void setPIFirstName(String PIFirstName) {
        this.PIFirstName = PIFirstName;
    }

    public String getPILastName() {
        return PILastName;
    }

    public void setPILastName(String PILastName) {
        this.PILastName = PILastName;
    }

    public String getPIFullName() {
        return PIFullName;
    }

    public void setPIFullName(String PIFullName) {
        this.PIFullName = PIFullName;
    }

    public String getPIEmail() {
        return PIEmail;
    }

    public void setPIEmail(String PIEmail) {
        this.PIEmail = PIEmail;
    }

    public String getPILabLeaderEmail() {
        return PILabLeaderEmail;
    }

    public void setPILabLeaderEmail(String PILabLeaderEmail) {
        this.PILabLeaderEmail = PILabLeaderEmail;
    }

    public String getSalesEmail() {
        return SalesEmail;
    }

    public void setSalesEmail(String salesEmail) {
        SalesEmail = salesEmail;
    }

    public String getSalesName() {
        return SalesName;
    }

    public void setSalesName(String salesName) {
        SalesName = salesName;
    }

    public String getSalesPhone() {
        return SalesPhone;
    }

    public void setSalesPhone(String salesPhone) {
        SalesPhone = salesPhone;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }
}
