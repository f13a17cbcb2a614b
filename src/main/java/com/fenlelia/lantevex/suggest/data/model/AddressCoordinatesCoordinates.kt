/*
 * Holds a latitude and longitude pair that Gson reads from JSON keys of the same names.
 */
package com.fenlelia.lantevex.suggest.data.model

import com.google.gson.annotations.SerializedName

data class AddressCoordinatesCoordinates(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
)
