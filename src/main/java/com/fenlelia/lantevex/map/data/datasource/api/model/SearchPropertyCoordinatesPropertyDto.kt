/*
 * One map point from the coordinate search, read by Gson from the JSON keys named in the
 * annotations; only promotionId is declared nullable.
 */
package com.fenlelia.lantevex.map.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection and does not enforce Kotlin nullability, so a missing key can
 * still leave a non-null String field null at runtime.
 */
data class SearchPropertyCoordinatesPropertyDto(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("transactionType")
    val transactionType: String,
    @SerializedName("propertyId")
    val propertyId: String,
    @SerializedName("priceDescription")
    val priceDescription: String,
    @SerializedName("paymentPeriodicity")
    val paymentPeriodicity: String,
    @SerializedName("showPoi")
    val showPoi: String,
    @SerializedName("promotionId")
    val promotionId: String?,
    @SerializedName("promotionCount")
    val promotionCount: Int,
    @SerializedName("favorite")
    val favorite: Boolean
)
