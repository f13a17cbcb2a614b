/*
 * Gson-bound position whose coordinates arrive as strings and are parsed later.
 */
package com.zalsafen.lantevex.location.data.model

import com.google.gson.annotations.SerializedName

data class PositionDto(
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String
)
