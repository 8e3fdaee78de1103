package com.telbevio.customer.bean.address;

/**
 * One city in a state's list; StateID matches BMState.StateID. CityID may carry a suffix after a
 * vertical bar, as in "1621y5b02|1", so do not assume it is a bare id.
 */
public class BMCity {
    /**
     *              "StateID":"c64a6b15-137b-4930-8280-5ae43674f902",
     "CityID":"4p8drbchs",
     "CityName":"xxxx"
     */
   /* get city 接口返回示例：
    "Data": [
    {
        "StateID": "c64a6b15-137b-4930-8280-5ae43674f902",
            "CityID": "1621y5b02|1",
            "CityName": "SUZHOU"
    },
    {
        "StateID": "c64a6b15-137b-4930-8280-5ae43674f902",
            "CityID": "4p8drbchs|1",
            "CityName": "4p8drbchs"
    }*/
    private String StateID;

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    private String CityID;
    private String CityName;
}
