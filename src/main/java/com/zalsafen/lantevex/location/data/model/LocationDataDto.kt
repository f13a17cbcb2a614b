/*
 * Gson-bound geocoding result that pairs a string position, a formatted address line and a
 * structured address.
 */
package com.zalsafen.lantevex.location.data.model

import com.google.gson.annotations.SerializedName

data class LocationDataDto(
    @SerializedName("position")
    val position: PositionDto,
    @SerializedName("formattedAddress")
    val formattedAddress: String,
    @SerializedName("address")
    val address: AddressDto
)
