/*
 * Request body for the contact service, built in two steps: the constructor takes only the
 * signature, then the caller fills the message, the sender and the ad through the setters before
 * the object is serialized. Each field is written under its SerializedName key rather than its
 * Java name, so a field can be renamed freely as long as its annotation stays. Unset long, int and
 * double fields still hold 0 and are written as 0, whereas the String fields and the boxed
 * languageId stay null until set.
 */
package com.zalsafen.lantevex.core.contact.repository.datasource.api.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

/**
 * Request body of the old contact service: the ad, the sender and the message. The SerializedName
 * keys are the ones the service reads.
 */
public class ContactParams extends SignatureParams {

    /**
     * The three ids below are primitive longs, so any id the caller never sets is sent as 0 rather
     * than left out.
     */
    @SerializedName("propertyId")
    private long propertyId;
    @SerializedName("propertyWasId")
    private long propertyWasId;
    @SerializedName("promotionId")
    private long promotionId;
    /**
     * The field and its setter are spelled offertTypeId, but the key written is "offerTypeId"; the
     * annotation, not the field name, decides what the service receives.
     */
    @SerializedName("offerTypeId")
    private int offertTypeId;
    /**
     * The sender's first name goes out under "userName", not "name".
     */
    @SerializedName("userName")
    private String name;
    @SerializedName("surname")
    private String surname;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("comments")
    private String comments;
    /**
     * A double, so a request without a price carries 0.0.
     */
    @SerializedName("priceRequired")
    private double priceRequired;
    @SerializedName("type")
    private String type;
    /**
     * The only boxed number here: left unset it stays null, while the int originId below would be
     * 0.
     */
    @SerializedName("languageId")
    private Integer languageId;
    @SerializedName("originId")
    private int originId;
    @SerializedName("olapOriginId")
    private String olapOriginId;
    @SerializedName("portalId")
    private String portalId;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("platformId")
    private String platformId;
    /**
     * The key is "zipCode" with a capital C, unlike the field zipcode.
     */
    @SerializedName("zipCode")
    private String zipcode;
    @SerializedName("paymentPeriodicityId")
    private int paymentPeriodicityId;
    /**
     * A long, so a contact sent without a logged user carries userId 0.
     */
    @SerializedName("userId")
    private long userId;
    @SerializedName("lastSearch")
    private String lastSearch;
    @SerializedName("recommendationId")
    private String recommendationId;

    /**
     * SignatureParams receives the signature; nothing else is set here, so every other field keeps
     * its default until its setter runs.
     */
    public ContactParams(String signature) {
        super(signature);
    }

    /**
     * Each setter is a plain assignment with no checks: null is accepted for the String fields,
     * and a second call replaces the earlier value.
     */
    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyWasId(long propertyWasId) {
        this.propertyWasId = propertyWasId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setOffertTypeId(int offertTypeId) {
        this.offertTypeId = offertTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setPriceRequired(double priceRequired) {
        this.priceRequired = priceRequired;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public void setOriginId(int originId) {
        this.originId = originId;
    }

    public void setOlapOriginId(String olapOriginId) {
        this.olapOriginId = olapOriginId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setPaymentPeriodicityId(int paymentPeriodicityId) {
        this.paymentPeriodicityId = paymentPeriodicityId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setLastSearch(String lastSearch) {
        this.lastSearch = lastSearch;
    }

    public void setRecommendationId(String recommendationId) {
        this.recommendationId = recommendationId;
    }
}
