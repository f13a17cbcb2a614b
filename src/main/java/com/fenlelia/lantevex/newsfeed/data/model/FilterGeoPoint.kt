/*
 * Gson model of one coordinate, written with the JSON keys lat and lon.
 */
package com.fenlelia.lantevex.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class FilterGeoPoint(
    @SerializedName("lat")
    val latitude: Double,

    @SerializedName("lon")
    val longitude: Double
)
