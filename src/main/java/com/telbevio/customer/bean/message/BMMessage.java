/*
 * Holds one message record: ids, titles, body, a related tracking number, the creation time in two
 * string forms, an integer type and a device token. Each field has an unchecked getter and setter,
 * and RMMessage carries a list of these records.
 */
package com.telbevio.customer.bean.message;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMMessage extends BaseModel {

    private String MessageID;
    private String Title;
    private String SubTitle;
    private String MessageBody;
    private String TrackingNumber;
    /**
     * Both creation-time fields are Strings that are set independently. Nothing here derives the
     * short date from the full value, so the two can disagree.
     */
    private String CreatedDttm;
    private String CreatedDttmShortDate;
    /**
     * The message type is a raw int with no range check. HMMessage sends a messageType of the same
     * int type as a request parameter.
     */
    private int MessageType;
    private String DeviceToken;


    public String getMessageID() {
        return MessageID;
    }

    public void setMessageID(String messageID) {
        MessageID = messageID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(String messageBody) {
        MessageBody = messageBody;
    }

    public String getTrackingNumber() {
        return TrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        TrackingNumber = trackingNumber;
    }

    public String getCreatedDttm() {
        return CreatedDttm;
    }

    public void setCreatedDttm(String createdDttm) {
        CreatedDttm = createdDttm;
    }

    public String getCreatedDttmShortDate() {
        return CreatedDttmShortDate;
    }

    public void setCreatedDttmShortDate(String createdDttmShortDate) {
        CreatedDttmShortDate = createdDttmShortDate;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }
}
