/*
 * Describes a place as a country plus numbered levels one through eight, each given as an id and
 * name pair, with optional coordinates.
 */
package com.fenlelia.lantevex.promotion.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a record may fill only the country or a few levels. Gson parses
 * latitude and longitude from JSON numbers into Double and leaves them null when the keys are
 * missing.
 */
data class LocationDto(
    @SerializedName("countryId") val countryId: String?,
    @SerializedName("countryName") val countryName: String?,
    @SerializedName("level1Id") val level1Id: String?,
    @SerializedName("level1Name") val level1Name: String?,
    @SerializedName("level2Id") val level2Id: String?,
    @SerializedName("level2Name") val level2Name: String?,
    @SerializedName("level3Id") val level3Id: String?,
    @SerializedName("level3Name") val level3Name: String?,
    @SerializedName("level4Id") val level4Id: String?,
    @SerializedName("level4Name") val level4Name: String?,
    @SerializedName("level5Id") val level5Id: String?,
    @SerializedName("level5Name") val level5Name: String?,
    @SerializedName("level6Id") val level6Id: String?,
    @SerializedName("level6Name") val level6Name: String?,
    @SerializedName("level7Id") val level7Id: String?,
    @SerializedName("level7Name") val level7Name: String?,
    @SerializedName("level8Id") val level8Id: String?,
    @SerializedName("level8Name") val level8Name: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)
