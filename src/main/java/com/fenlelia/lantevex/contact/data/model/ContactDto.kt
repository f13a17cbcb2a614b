/*
 * Body of a contact request, serialized with Gson. Each SerializedName fixes the JSON key, so
 * renaming a Kotlin property does not change the payload.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only contactType, deviceId, propertyId and transactionType are non-null; all other fields may be
 * null. By default Gson leaves null fields out of the JSON it writes.
 */
data class ContactDto(
    @SerializedName("contactType") val contactType: ContactTypeData,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("paymentPeriodicity") val paymentPeriodicity: String?,
    @SerializedName("priceRequired") val priceRequired: Double?,
    @SerializedName("propertyId") val propertyId: String,
    @SerializedName("recommendationId") val recommendationId: String?,
    @SerializedName("transactionType") val transactionType: String,
    @SerializedName("userComments") val userComments: String?,
    @SerializedName("userEmail") val userEmail: String?,
    @SerializedName("userFirstName") val userFirstName: String?,
    @SerializedName("userLastName") val userLastName: String?,
    @SerializedName("userPhoneNumber") val userPhoneNumber: String?,
    @SerializedName("userUid") val userUid: String?,
    @SerializedName("createAlert") val createAlert: Boolean?,
    @SerializedName("clientId") val clientId: String?
)
