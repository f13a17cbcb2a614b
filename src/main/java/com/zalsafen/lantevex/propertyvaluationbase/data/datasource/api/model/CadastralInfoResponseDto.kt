/*
 * Single-property cadastral result that combines address, reference and surface text with nested
 * LocationDto and LocationLevelsDto objects. Surface stays a String, and any level inside
 * locationLevels may be null.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CadastralInfoResponseDto(
    @SerializedName("address")
    val address: String,
    @SerializedName("cadastralReference")
    val cadastralReference: String,
    @SerializedName("surface")
    val surface: String,
    @SerializedName("location")
    val location: LocationDto,
    @SerializedName("locationLevels")
    val locationLevels: LocationLevelsDto
)
