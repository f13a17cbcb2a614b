/*
 * Holds the data of one account message as a serializable bean. Each field is private and is read
 * and written only through its own getter and setter, with no validation, conversion or default
 * value in between.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class AccountMessageInfo implements Serializable {

    /**
     * Java serialization checks this value when an instance is read back, so changing it makes
     * instances written earlier fail to load. Advertisement declares the same number; that does no
     * harm because the check is made per class.
     */
    private static final long serialVersionUID = -3388949627827963088L;
    /**
     * Java deserialization matches fields by name, so renaming one loses its value from instances
     * written before the rename. Because the field names are capitalised, each setter can assign
     * without "this": its lower-case parameter does not shadow the field.
     */
    private long MessageId;
    private long Ad_Id;
    private String Price;
    private String PropertyDescription;
    private String LocationDescription;
    private String UserName;
    private String EventDate;
    private String Comments;
    /**
     * Unlike the String fields, which read as null until set, this primitive reads as false, and
     * the two long ids read as 0, when never assigned.
     */
    private boolean ViewStatus;
    private String Photo;
    private String Email;
    private String Phone;
    private String TypeId;
    /**
     * Prices are kept as Strings. Whatever text is set is returned unchanged, and any numeric
     * parsing or formatting is left to the caller.
     */
    private String SuggestedPrice;
    private String MessageDescription;

    public long getMessageId() {
        return MessageId;
    }

    public void setMessageId(long messageId) {
        MessageId = messageId;
    }

    public long getAd_Id() {
        return Ad_Id;
    }

    public void setAd_Id(long ad_Id) {
        Ad_Id = ad_Id;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPropertyDescription() {
        return PropertyDescription;
    }

    public void setPropertyDescription(String propertyDescription) {
        PropertyDescription = propertyDescription;
    }

    public String getLocationDescription() {
        return LocationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        LocationDescription = locationDescription;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public boolean isViewStatus() {
        return ViewStatus;
    }

    public void setViewStatus(boolean viewStatus) {
        ViewStatus = viewStatus;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getSuggestedPrice() {
        return SuggestedPrice;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        SuggestedPrice = suggestedPrice;
    }

    public String getMessageDescription() {
        return MessageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        MessageDescription = messageDescription;
    }
}
