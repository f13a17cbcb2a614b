/*
 * One polygon vertex, read by Gson from JSON fields named latitude and longitude.
 */
package com.fenlelia.lantevex.commutingtime.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CommutingTimePolygonCoordinates(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
