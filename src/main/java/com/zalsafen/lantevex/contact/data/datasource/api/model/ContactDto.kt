/*
 * Carries the body of a contact request. Gson writes each property under the JSON key in its
 * SerializedName annotation, so a Kotlin property can be renamed without changing the wire format,
 * but editing an annotation string does change it.
 */
package com.zalsafen.lantevex.contact.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only contactType, deviceId, propertyId and transactionType are non-null. Gson omits null keys
 * unless it is configured to serialize nulls. priceRequired is typed as Number, so Gson writes
 * whatever numeric type the caller passes.
 */
data class ContactDto(
    @SerializedName("contactType")
    val contactType: ContactTypeData,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("paymentPeriodicity")
    val paymentPeriodicity: String?,
    @SerializedName("priceRequired")
    val priceRequired: Number?,
    @SerializedName("propertyId")
    val propertyId: String,
    @SerializedName("recommendationId")
    val recommendationId: String?,
    @SerializedName("transactionType")
    val transactionType: String,
    @SerializedName("userComments")
    val userComments: String?,
    @SerializedName("userEmail")
    val userEmail: String?,
    @SerializedName("userFirstName")
    val userFirstName: String?,
    @SerializedName("userLastName")
    val userLastName: String?,
    @SerializedName("userPhoneNumber")
    val userPhoneNumber: String?,
    @SerializedName("userUid")
    val userUid: String?,
    @SerializedName("createAlert")
    val createAlert: Boolean?,
    @SerializedName("clientId")
    val clientId: String?
)
