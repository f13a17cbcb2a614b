/*
 * Maps one page of property search results from JSON via Gson: the matched cities, countries and
 * provinces, the info block, the property list, the saved-search status and several raw strings.
 * As a data class it gets equality, hashing and copy over all nine constructor values.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SearcherPropertiesListDto(@SerializedName("cities") val cities: List<String>,
                                     @SerializedName("countries") val countries: List<String>,
                                     @SerializedName("dataLayer") val dataLayer: String,
                                     @SerializedName("info") val info: InfoDto,
                                     @SerializedName("parametersRealMedia") val parametersRealMedia: String,
                                     @SerializedName("poiType") val poiType: String,
                                     @SerializedName("properties") val properties: List<SearcherPropertyDto>,
                                     @SerializedName("provinces") val provinces: List<String>,
                                     @SerializedName("savedSearchStatus") val savedSearchStatus: SavedSearchStatus) {

    companion object {
        /**
         * Empty result with UNDEFINED status; two calls give equal objects, since InfoDto and the
         * empty lists compare by value.
         */
        fun any() = SearcherPropertiesListDto(emptyList(), emptyList(), "", 
            InfoDto.any(), "", "", emptyList(),
            emptyList(), SavedSearchStatus.UNDEFINED)
    }

}
