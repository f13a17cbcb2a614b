package com.fenlelia.lantevex.suggest.data.model

import com.google.gson.annotations.SerializedName

/**
 * The point of a suggestion; Gson leaves an absent key null, which the mappers read as 0.0.
 */
data class Coordinates(
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
)
