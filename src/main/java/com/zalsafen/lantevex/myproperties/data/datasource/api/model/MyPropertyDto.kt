/*
 * Gson shape of one of the user's own property listings as the API returns it. Every field is
 * nullable, so a missing key arrives as null and is defaulted later in MyPropertyDtoDomainMapper.
 * That mapper reads `newStatus` to pick the listing's state.
 */
package com.zalsafen.lantevex.myProperties.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.MediaDto

/**
 * Private fields are still filled by Gson, but no code in this document reads them.
 */
data class MyPropertyDto(
    @SerializedName("propertyId")
    val propertyId: String?,
    @SerializedName("bathrooms")
    val bathrooms: Int?,
    @SerializedName("locationDescription")
    val locationDescription: String?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("priceDescription")
    val priceDescription: String?,
    @SerializedName("rooms")
    val rooms: Int?,
    @SerializedName("surface")
    val surface: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("titleDescription")
    private val titleDescription: String?,
    @SerializedName("mediaList")
    val mediaList: List<MediaDto>?,
    @SerializedName("hasTourVirtual")
    private val hasTourVirtual: Boolean?,
    @SerializedName("hasVideo")
    private val hasVideo: Boolean?,
    @SerializedName("transactionType")
    val transactionType: String?,
    @SerializedName("paymentPeriodicity")
    val paymentPeriodicity: String?,
    @SerializedName("status")
    private val status: String?,
    @SerializedName("newStatus")
    val newStatus: String?
)
