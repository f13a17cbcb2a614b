/*
 * Gson request body for adding a favorite, in which every field is a non-null String sent under a
 * JSON key equal to its property name.
 */
package com.fenlelia.lantevex.favorite.icon.data.api.model

import com.google.gson.annotations.SerializedName

data class AddFavoriteRequestDto(
    @SerializedName("pageOrigin")
    val pageOrigin: String,
    @SerializedName("paymentPeriodicity")
    val paymentPeriodicity: String,
    @SerializedName("promotionId")
    val promotionId: String,
    @SerializedName("propertyId")
    val propertyId: String,
    @SerializedName("transactionType")
    val transactionType: String
)
