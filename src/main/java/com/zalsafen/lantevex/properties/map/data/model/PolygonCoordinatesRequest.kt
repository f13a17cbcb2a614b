package com.zalsafen.lantevex.properties.map.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the polygon search: the points as "lon,lat;lon,lat;..." with the first point repeated
 * at the end.
 */
data class PolygonCoordinatesRequest(
    @SerializedName("coordinates")
    val coordinates: String
)
