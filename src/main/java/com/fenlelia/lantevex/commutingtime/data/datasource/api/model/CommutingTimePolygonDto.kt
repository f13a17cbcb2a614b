/*
 * Response body whose polygon key holds the list of vertices.
 */
package com.fenlelia.lantevex.commutingtime.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CommutingTimePolygonDto(
    @SerializedName("polygon")
    val polygon: List<CommutingTimePolygonCoordinates>
)
