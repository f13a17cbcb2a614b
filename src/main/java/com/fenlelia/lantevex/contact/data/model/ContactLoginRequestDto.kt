/*
 * Defines the JSON body of a contact request sent with login data. Gson writes each property under
 * the key in its SerializedName, and writes the two enum properties as their constants'
 * SerializedName strings.
 */
package com.fenlelia.lantevex.contact.data.model

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchFilterDto
import com.google.gson.annotations.SerializedName

/**
 * contactType, deviceId, propertyId and transactionType are non-null and must always be given. The
 * other properties may be null, and by default Gson leaves null properties out of the JSON rather
 * than writing null.
 */
data class ContactLoginRequestDto(
    @SerializedName("contactType") val contactType: ContactTypeData,
    @SerializedName("contactReason") val contactReason: ContactReasonData?,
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
    @SerializedName("savedSearchFilterDto") val savedSearchFilterDto: SavedSearchFilterDto?,
    @SerializedName("clientId") val clientId: String?
)
