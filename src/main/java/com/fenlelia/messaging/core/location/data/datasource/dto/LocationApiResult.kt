package com.fenlelia.messaging.core.location.data.datasource.dto

import com.google.gson.annotations.SerializedName

/**
 * The answer of the geocoding API for a point: the addresses found, best first.
 */
data class LocationApiResult(
    @SerializedName("results")
    val results: List<LocationApiResultItem>? = null,
    @SerializedName("status")
    val status: String? = null,
)

/**
 * One address of a geocoding answer: its full text and its parts.
 */
data class LocationApiResultItem(
    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    @SerializedName("address_components")
    val locationApiResultAddressComponentItem: List<LocationApiResultAddressComponentItem>? = null,
)

/**
 * One part of an address (street, number, town, country...), named by its types.
 */
data class LocationApiResultAddressComponentItem(
    @SerializedName("long_name")
    val longName: String? = null,
    @SerializedName("short_name")
    val shortName: String? = null,
    @SerializedName("types")
    val types: List<String>? = null,
)
