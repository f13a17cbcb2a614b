package com.zalsafen.lantevex.map.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the polygon-locations request: the points as "lon,lat" pairs joined by ";".
 */
data class PolygonCoordinatesRequest(
    @SerializedName("coordinates")
    val coordinates: String
)
