/*
 * Response of the coordinate search: the properties found for the map, plus the count the server
 * reports.
 */
package com.fenlelia.lantevex.map.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SearchPropertyCoordinatesDto(
    @SerializedName("properties")
    val properties: List<SearchPropertyCoordinatesPropertyDto>,
    @SerializedName("count")
    val count: Int
)
