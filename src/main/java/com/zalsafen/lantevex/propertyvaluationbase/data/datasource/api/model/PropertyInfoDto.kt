/*
 * Gson-mapped property description nested in a mandate generation request. It combines status,
 * typology, type, areas, renovation year, room counts and feature strings with cadastre and
 * location objects.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * position, bedrooms and bathrooms are nullable Ints; every other field, plotArea and features
 * included, must be supplied.
 */
data class PropertyInfoDto(
    @SerializedName("status") val status: String,
    @SerializedName("typology") val typology: String,
    @SerializedName("type") val type: String,
    @SerializedName("cadastre") val cadastre: CadastralDto,
    @SerializedName("position") val position: Int?,
    @SerializedName("area") val area: Int,
    @SerializedName("plotArea") val plotArea: Int,
    @SerializedName("lastBuildingRenovationYear") val lastBuildingRenovationYear: Int,
    @SerializedName("bedrooms") val bedrooms: Int?,
    @SerializedName("bathrooms") val bathrooms: Int?,
    @SerializedName("features") val features: List<String>,
    @SerializedName("location") val location: LocationMandateRequestDto
)
