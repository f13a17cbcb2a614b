/*
 * Gson maps one duplicate listing from the contact API onto this class, with each field under its
 * matching JSON key and its prices nested as a list of price entries.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

data class DuplicateAdDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("agency")
    val agency: String,
    @SerializedName("prices")
    val prices: List<DuplicateAdPricesDto>,
    @SerializedName("transactionType")
    val transactionType: String,
    @SerializedName("propertyId")
    val propertyId: String,
    @SerializedName("priceDescription")
    val priceDescription: String
)
