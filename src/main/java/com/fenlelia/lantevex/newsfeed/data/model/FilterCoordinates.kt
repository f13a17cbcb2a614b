/*
 * Gson model holding a list of points, serialized under the JSON key geoPoints.
 */
package com.fenlelia.lantevex.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class FilterCoordinates(
    @SerializedName("geoPoints")
    val geoPoints: List<FilterGeoPoint>
)
