/*
 * Request body for adding a favorite: five strings, each serialized by Gson under the name in its
 * SerializedName annotation.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so Kotlin code cannot read them back; Gson reaches them by reflection
 * when it serializes.
 */
internal data class NewFavoriteDto(
    @SerializedName("pageOrigin") private val pageOrigin: String,
    @SerializedName("paymentPeriodicity") private val paymentPeriodicity: String,
    @SerializedName("promotionId") private val promotionId: String,
    @SerializedName("propertyId") private val propertyId: String,
    @SerializedName("transactionType") private val transactionType: String
)
