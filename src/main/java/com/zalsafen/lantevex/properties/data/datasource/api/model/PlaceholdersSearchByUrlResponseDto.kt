/*
 * Gson model of a search-by-URL reply that pairs the URL parameters with a placeholders properties
 * list. Either part defaults to null when the JSON lacks it, so readers must handle both being
 * missing.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.UrlParametersDto
import com.zalsafen.lantevex.properties.common.data.api.model.PlaceholdersSearcherPropertiesListDto

data class PlaceholdersSearchByUrlResponseDto(

    @SerializedName("urlParametersDto")
    val urlParametersDto: UrlParametersDto? = null,

    @SerializedName("searcherPlaceholdersListDto")
    val searcherPlaceholdersListDto: PlaceholdersSearcherPropertiesListDto? = null
)
