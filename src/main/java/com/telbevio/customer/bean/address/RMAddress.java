package com.telbevio.customer.bean.address;

/**
 * Wraps a single BMAddress under Data. Unlike RMCity and RMSate, it does not extend
 * HttpResponseModel.
 */
public class RMAddress {

    private BMAddress Data;
    /*"Data": {
            "AddressID": "3434",
            "AddressType": "56",
            "City": "Ho Chi Minh City",
            "ContactName": "sample contact",
            "CountryCode": "VN",
            "InstituteName": "GW",
            "IsPrimary": true,
            "State": "",
            "StreetLine1": "",
            "StreetLine2": "",
            "StreetLine3": "",
            "Zip": "50001",
            "VersionNo": "1.0",
            "TransactionID": "",
            "Phone": "86.10000000000"
        }*/

    public BMAddress getData() {
        return Data;
    }

    public void setData(BMAddress data) {
        Data = data;
    }
}
