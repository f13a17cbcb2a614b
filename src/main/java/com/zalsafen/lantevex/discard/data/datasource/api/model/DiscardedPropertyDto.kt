/*
 * Gson-bound shape of one discarded ad, with each JSON key bound to a field of the same name; the
 * type, subtype, transaction and periodicity fields stay raw strings here and are resolved to
 * domain values only by the mapper.
 */
package com.zalsafen.lantevex.discard.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class DiscardedPropertyDto(
    @SerializedName("bathrooms")
    val bathrooms: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("paymentPeriodicity")
    val paymentPeriodicity: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("priceDescription")
    val priceDescription: String,
    @SerializedName("propertySubType")
    val propertySubType: String,
    @SerializedName("propertyType")
    val propertyType: String,
    @SerializedName("rooms")
    val rooms: Int,
    @SerializedName("surface")
    val surface: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("transactionType")
    val transactionType: String
)
