/*
 * Describes one property unit inside an address group, with each JSON value bound to a non-null
 * String under the key of the same name.
 */
package com.zalsafen.lantevex.propertyvaluationbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Values such as constructionYear, surface and sharedSurface stay as text here, so any numeric use
 * needs parsing by the caller.
 */
data class CadastralInfoPropertiesDto(
    @SerializedName("cadastralReference")
    val cadastralReference: String,
    @SerializedName("streetType")
    val streetType: String,
    @SerializedName("streetName")
    val streetName: String,
    @SerializedName("constructionYear")
    val constructionYear: String,
    @SerializedName("streetNumber")
    val streetNumber: String,
    @SerializedName("buildingBlock")
    val buildingBlock: String,
    @SerializedName("stair")
    val stair: String,
    @SerializedName("floor")
    val floor: String,
    @SerializedName("door")
    val door: String,
    @SerializedName("surface")
    val surface: String,
    @SerializedName("sharedSurface")
    val sharedSurface: String
)
