/*
 * Data holder for one state or province entry of the list that RMSate carries. CountryCode ties
 * the entry to a country, and StateID is a further key.
 */
package com.telbevio.customer.bean.address;

public class BMState {
    /**
     * CountryCode : CN
     * StateCode : 23232
     * StateName : BJ
     * StateID : 12678dd0-3adb-45a0-a39b-2246e2affe46
     * <p>
     * StateCode就是value，stateName是显示值。
     */

    private String CountryCode;
    private String StateCode;
    private String StateName;
    /**
     * BMCity also carries a StateID, the value a city's StateID can be compared against to group
     * cities under this entry.
     */
    private String StateID;

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String StateCode) {
        this.StateCode = StateCode;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String StateID) {
        this.StateID = StateID;
    }
}
