package com.zalsafen.lantevex.location.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one polygon point: x is the longitude and y the latitude.
 */
data class PointDto(
    @SerializedName("x")
    val x: Double,
    @SerializedName("y")
    val y: Double
)
