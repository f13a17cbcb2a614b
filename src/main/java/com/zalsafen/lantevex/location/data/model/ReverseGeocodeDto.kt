package com.zalsafen.lantevex.location.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson response of the reverse geocoding: the location found at the asked coordinates.
 */
data class ReverseGeocodeDto(
    @SerializedName("location")
    val location: LocationDataDto
)
