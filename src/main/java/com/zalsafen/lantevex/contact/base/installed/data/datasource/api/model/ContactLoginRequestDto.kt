/*
 * Describes the request body sent to contacts/login, where Gson writes each property under the key
 * given in its SerializedName annotation, so renaming a Kotlin property leaves the JSON keys
 * unchanged.
 */
package com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.SavedSearchFilterDto
import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactReasonData
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactTypeData

data class ContactLoginRequestDto(
    @SerializedName("contactType") val contactType: ContactTypeData,
    @SerializedName("contactReason") val contactReason: ContactReasonData?,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("paymentPeriodicity") val paymentPeriodicity: String?,
    @SerializedName("priceRequired") val priceRequired: Number?,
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
