/*
 * Origin coordinates, travel time and transport for one polygon request; the client maps it to
 * query strings before sending it.
 */
package com.fenlelia.lantevex.commutingtime.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CommutingTimeRequestDto(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("travelTime")
    val travelTime: Int,
    @SerializedName("transport")
    val transport: String
)
