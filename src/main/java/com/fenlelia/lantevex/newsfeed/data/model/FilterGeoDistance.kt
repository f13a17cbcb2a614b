/*
 * Gson model pairing one point with a distance; the units are a plain, unchecked string.
 */
package com.fenlelia.lantevex.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class FilterGeoDistance(
    @SerializedName("geoPoint")
    val geoPoint: FilterGeoPoint,

    @SerializedName("distance")
    val distance: Double,

    @SerializedName("distanceUnits")
    val distanceUnits: String
)
