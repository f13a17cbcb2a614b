/*
 * Holds the property part of a tracking request. Each SerializedName key equals its Kotlin
 * property name, so renaming a property won't change the JSON key.
 */
package com.zalsafen.lantevex.tracker.data.datasource.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null. The mapper fills delegationId, propertyWasId, pageId,
 * resultsGridPosition, resultsPage and server with fixed zeros or an empty string.
 */
data class TrackPropertyDto(
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("delegationId")
    val delegationId: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("offerTypeId")
    val offerTypeId: String,
    @SerializedName("pageId")
    val pageId: Int,
    @SerializedName("propertyId")
    val propertyId: String,
    @SerializedName("propertyWasId")
    val propertyWasId: String,
    @SerializedName("recommendationId")
    val recommendationId: String,
    @SerializedName("resultsGridPosition")
    val resultsGridPosition: Int,
    @SerializedName("resultsPage")
    val resultsPage: Int,
    @SerializedName("server")
    val server: String,
    @SerializedName("userUid")
    val userUid: String
)
