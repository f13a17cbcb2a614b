/*
 * Holds rent-index data read by Gson: two nullable strings and an affected flag that defaults to
 * false.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * isAffected is filled from the JSON key lawRentIndexMunicipalityAffected, not from a key matching
 * its Kotlin name.
 */
data class RentReferenceIndexDto(
    @SerializedName("rentPriceIndex")
    val rentPriceIndex: String? = null,

    @SerializedName("lastRentPrice")
    val lastRentPrice: String? = null,

    @SerializedName("lawRentIndexMunicipalityAffected")
    val isAffected: Boolean = false
) {
    /**
     * The empty companion object gives the type a Companion receiver that extension functions can
     * target.
     */
    companion object
}
