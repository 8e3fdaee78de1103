/*
 * Holds one gift record as plain data, with one getter and one setter per field that read or
 * overwrite it without any checks. RMGiftList carries a list of these records.
 */
package com.telbevio.customer.bean.gift;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMGift extends BaseModel {

    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly and skip the accessors.
     */
    String GiftName;
    int ExchangeIntegral;
    String ImgURL;
    boolean IsSend;
    int Quantity;
    /**
     * The exchange date is stored as a String, and nothing here parses it or checks its format.
     */
    String ExchangedDate;
    String ExpressCompany;
    String ExpressTicket;

    public String getGiftName() {
        return GiftName;
    }

    public void setGiftName(String giftName) {
        GiftName = giftName;
    }

    public int getExchangeIntegral() {
        return ExchangeIntegral;
    }

    public void setExchangeIntegral(int exchangeIntegral) {
        ExchangeIntegral = exchangeIntegral;
    }

    public String getImgURL() {
        return ImgURL;
    }

    public void setImgURL(String imgURL) {
        ImgURL = imgURL;
    }

    /**
     * The accessors are named isSend/setSend rather than isIsSend. Tools that derive property
     * names from accessors will therefore see "send", not the field name IsSend.
     */
    public boolean isSend() {
        return IsSend;
    }

    public void setSend(boolean send) {
        IsSend = send;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getExchangedDate() {
        return ExchangedDate;
    }

    public void setExchangedDate(String exchangedDate) {
        ExchangedDate = exchangedDate;
    }

    public String getExpressCompany() {
        return ExpressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        ExpressCompany = expressCompany;
    }

    public String getExpressTicket() {
        return ExpressTicket;
    }

    public void setExpressTicket(String expressTicket) {
        ExpressTicket = expressTicket;
    }
}
