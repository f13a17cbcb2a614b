/*
 * Models the JSON result of a property placeholder search: place-name lists, general info, the
 * placeholders and a saved-search status, which Gson reads through the SerializedName keys. The
 * new-construction, adjacent and GeoAdvisor groups are nullable and default to null when built in
 * Kotlin, so a result can be made without them.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class PlaceholdersSearcherPropertiesListDto(
    @SerializedName("cities")
    val cities: List<String>,
    @SerializedName("countries")
    val countries: List<String>,
    @SerializedName("info")
    val info: InfoDto,
    @SerializedName("parametersRealMedia")
    val parametersRealMedia: String,
    @SerializedName("poiType")
    val poiType: String,
    @SerializedName("placeholders")
    val placeholders: List<PlaceholdersSearchDto>,
    @SerializedName("provinces")
    val provinces: List<String>,
    @SerializedName("savedSearchStatus")
    val savedSearchStatus: SavedSearchStatus,
    @SerializedName("segmentationData")
    val segmentationData: Map<String, String>,

    // RE CONSTRUCTION
    @SerializedName("newConstructionPlaceholders")
    val newConstructionPlaceholders: List<PlaceholdersSearchDto>? = null,

    // ADJACENT
    @SerializedName("adjacentPlaceholders")
    val adjacentPlaceholders: List<PlaceholdersSearchDto>? = null,

    // GeoAdvisor
    @SerializedName("hasGeoAdvisor")
    val hasGeoAdvisor: Boolean? = null,
    @SerializedName("locationRatings")
    val locationRatings: GeoAdvisorRatingsDto? = null
) {
    /**
     * This empty companion gives a receiver for extension functions declared on the Companion.
     */
    companion object
}
