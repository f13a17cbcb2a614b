package com.zalsafen.lantevex.location.data.model

import com.google.gson.annotations.SerializedName

/**
 * One point of a polygon as the map endpoints return it: x is the longitude, y the latitude.
 */
data class PointDto(
    @SerializedName("longitude")
    val x: Double,
    @SerializedName("latitude")
    val y: Double
)
