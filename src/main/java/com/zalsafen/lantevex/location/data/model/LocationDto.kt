/*
 * Gson-bound node in a location level hierarchy; every field is nullable, so
 * LocationDtoDomainMapper supplies the fallbacks.
 */
package com.zalsafen.lantevex.location.data.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "nextLevel" is read into nextLocationLevelId.
 */
data class LocationDto(
    @SerializedName("key")
    val key: String?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("locations")
    val locations: String?,
    @SerializedName("hasChildren")
    val hasChildren: Boolean?,
    @SerializedName("nextLevel")
    val nextLocationLevelId: Int?,
    @SerializedName("suggest")
    val suggest: String?
)
