/*
 * Gathers per-request header values as public string fields, several of which get defaults at
 * construction. Callers may write the fields directly or through the setters, since both reach the
 * same storage, and the getters return whatever was stored last.
 */
package com.telbevio.customer.bean.user;

public class BMHttpHeader {
    /**
     * devicetoken, access_token, sitenamel, clientlanguage and mobile_deviceid have no default and
     * stay null until set.
     */
    public String devicetoken;
    public String access_token;
    /**
     * countrycode, appversion, devicetype and timezone start with fixed string values and keep
     * them until a setter or a direct write replaces them.
     */
    public String countrycode = "CHN";
    public String sitenamel;
    public String clientlanguage;
    public String mobile_deviceid;
    public String appversion = "1";
    public String devicetype = "2";
    /**
     * timezone is a string, not a number, so any offset arithmetic must parse it first.
     */
    public String timezone = "8";

    public String getMobile_deviceid() {
        return mobile_deviceid;
    }

    public void setMobile_deviceid(String mobile_deviceid) {
        this.mobile_deviceid = mobile_deviceid;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getSitenamel() {
        return sitenamel;
    }

    public void setSitenamel(String sitenamel) {
        this.sitenamel = sitenamel;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getClientlanguage() {
        return clientlanguage;
    }

    public void setClientlanguage(String clientlanguage) {
        this.clientlanguage = clientlanguage;
    }

}
