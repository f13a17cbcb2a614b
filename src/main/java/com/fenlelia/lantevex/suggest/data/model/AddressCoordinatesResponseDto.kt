/*
 * Gson target for an address lookup, where the JSON "position" object fills location beside a
 * formatted address string.
 */
package com.fenlelia.lantevex.suggest.data.model

import com.google.gson.annotations.SerializedName

data class AddressCoordinatesResponseDto(
    @SerializedName("position") val location: AddressCoordinatesCoordinates,
    @SerializedName("formattedAddress") val formattedAddress: String,
)
