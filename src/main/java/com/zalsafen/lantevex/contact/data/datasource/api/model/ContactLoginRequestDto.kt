/*
 * Holds a request body that Gson turns into JSON. Each JSON key is fixed by its SerializedName
 * annotation, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.zalsafen.lantevex.contact.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.demands.data.datasource.api.model.SavedSearchFilterDto

/**
 * Only contactType, deviceId, propertyId and transactionType are non-null; every other field may
 * be null. priceRequired is typed Number, so any numeric subtype fits, and savedSearchFilterDto
 * nests another DTO in the body.
 */
data class ContactLoginRequestDto(
    @SerializedName("contactType")
    val contactType: ContactTypeData,
    @SerializedName("contactReason")
    val contactReason: ContactReasonData?,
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
    @SerializedName("savedSearchFilterDto")
    val savedSearchFilterDto: SavedSearchFilterDto?
)
