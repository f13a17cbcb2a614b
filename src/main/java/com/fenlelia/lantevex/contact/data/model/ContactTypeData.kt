/*
 * Lists the contact types a request can carry in its contactType field. Gson reads and writes each
 * one by the string in its SerializedName annotation.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches constants by their SerializedName strings, not by ordinal. Reordering or inserting
 * constants leaves the JSON unchanged, while editing an annotation string changes what is sent and
 * what is recognized.
 */
enum class ContactTypeData {
    /**
     * UNDEFINED is an ordinary constant. With Gson's default enum handling, an unrecognized JSON
     * string yields null, not UNDEFINED.
     */
    @SerializedName("UNDEFINED") UNDEFINED,
    @SerializedName("STANDARD") STANDARD,
    @SerializedName("SHOW_PHONE") SHOW_PHONE,
    @SerializedName("LOWER_PRICE") LOWER_PRICE,
    @SerializedName("NEAR_CONTENT_STANDARD") NEAR_CONTENT_STANDARD,
    @SerializedName("NEAR_CONTENT_SHOW_PHONE") NEAR_CONTENT_SHOW_PHONE,
    @SerializedName("NC_AD_STANDARD") NC_AD_STANDARD,
    @SerializedName("NC_AD_SHOW_PHONE") NC_AD_SHOW_PHONE,
    @SerializedName("MAP_NEAR_CONTENT_STANDARD") MAP_NEAR_CONTENT_STANDARD,
    @SerializedName("MAP_NEAR_CONTENT_SHOW_PHONE") MAP_NEAR_CONTENT_SHOW_PHONE,
    @SerializedName("NO_PRICE_STANDARD") NO_PRICE_STANDARD,
    @SerializedName("NO_PRICE_SHOW_PHONE") NO_PRICE_SHOW_PHONE,
    @SerializedName("SUGGESTED_PRICE") SUGGESTED_PRICE,
    @SerializedName("NO_PHOTO_STANDARD") NO_PHOTO_STANDARD,
    @SerializedName("NO_PHOTO_SHOW_PHONE") NO_PHOTO_SHOW_PHONE,
    /**
     * The HISTORIAL_ spelling is part of the wire value, so changing it here changes the JSON
     * string.
     */
    @SerializedName("HISTORIAL_NEAR_CONTENT_STANDARD") HISTORIAL_NEAR_CONTENT_STANDARD,
    @SerializedName("HISTORIAL_NEAR_CONTENT_SHOW_PHONE") HISTORIAL_NEAR_CONTENT_SHOW_PHONE,
    @SerializedName("MULTIMEDIA_STANDARD") MULTIMEDIA_STANDARD,
    @SerializedName("MULTIMEDIA_SHOW_PHONE") MULTIMEDIA_SHOW_PHONE,
    @SerializedName("CALL_ME_BACK_NEAR_CONTENT") CALL_ME_BACK_NEAR_CONTENT,
    @SerializedName("COMPARATIVE") COMPARATIVE,
    @SerializedName("CALL_CONTACT") CALL_CONTACT,
    @SerializedName("SUGGEST_CONTACT") SUGGEST_CONTACT,
    @SerializedName("ASK_FOR_ADDRESS_STANDARD") ASK_FOR_ADDRESS_STANDARD,
    @SerializedName("ASK_FOR_ADDRESS_SHOW_PHONE") ASK_FOR_ADDRESS_SHOW_PHONE,
    @SerializedName("COUNTER_OFFER") COUNTER_OFFER,
    @SerializedName("RENT_WITH_OPTION_BUY") RENT_WITH_OPTION_BUY,
    @SerializedName("PROPOSE_PRICE") PROPOSE_PRICE,
    @SerializedName("PROPOSE_PRICE_PRINCIPAL_FORM") PROPOSE_PRICE_PRINCIPAL_FORM,
    @SerializedName("PROPOSE_PRICE_TIPOLOGIES_BOX") PROPOSE_PRICE_TIPOLOGIES_BOX,
    @SerializedName("PROPOSE_PRICE_NC_AD") PROPOSE_PRICE_NC_AD,
    @SerializedName("ENERGY_CERTIFICATE_STANDARD") ENERGY_CERTIFICATE_STANDARD,
    @SerializedName("ENERGY_CERTIFICATE_SHOW_PHONE") ENERGY_CERTIFICATE_SHOW_PHONE,
    @SerializedName("TRACKING_CALL") TRACKING_CALL,
    @SerializedName("MODAL_LIGHT_BOX") MODAL_LIGHT_BOX,
    @SerializedName("SHOW_PHONE_CONTACT") SHOW_PHONE_CONTACT,
    @SerializedName("CONTACT_MAIL_CARD_HOME") CONTACT_MAIL_CARD_HOME,
    @SerializedName("CONTACT_MAIL_CARD_MAP") CONTACT_MAIL_CARD_MAP,
    /**
     * Every annotation here equals its constant's name, so the annotations keep the JSON values
     * fixed even if a constant is renamed.
     */
    @SerializedName("EXTERNAL_LINK_URL") EXTERNAL_LINK_URL
}
