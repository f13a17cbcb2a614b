/*
 * Holds one page of property search results as Gson reads it from JSON. It bundles the listed
 * properties with city, province and country lists, tracking strings, the saved-search status and
 * dynamic features.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

/**
 * The fields are declared non-null, yet Gson can leave one null when its key is missing, because
 * Gson skips Kotlin's null checks.
 */
data class SearcherPropertiesListDto(
    @SerializedName("cities")
    val cities: List<String>,
    @SerializedName("countries")
    val countries: List<String>,
    @SerializedName("dataLayer")
    val dataLayer: String,
    @SerializedName("info")
    val info: InfoDto,
    @SerializedName("parametersRealMedia")
    val parametersRealMedia: String,
    @SerializedName("poiType")
    val poiType: String,
    @SerializedName("properties")
    val properties: List<SearcherPropertyDto>,
    @SerializedName("provinces")
    val provinces: List<String>,
    @SerializedName("savedSearchStatus")
    val savedSearchStatus: SavedSearchStatus,
    @SerializedName("dynamicFeatures")
    val dynamicFeatures: List<DynamicFeatureDto>
) {
    companion object {
        /**
         * Builds a filler instance with empty lists and strings, InfoDto.any() as info and
         * UNDEFINED status.
         */
        fun any(): SearcherPropertiesListDto {
            return SearcherPropertiesListDto(
                listOf(),
                listOf(),
                "",
                InfoDto.any(),
                "",
                "",
                listOf(),
                listOf(),
                SavedSearchStatus.UNDEFINED,
                listOf()
            )
        }
    }
}
