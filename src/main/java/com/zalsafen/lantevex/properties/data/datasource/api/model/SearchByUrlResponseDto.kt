/*
 * Gson model holding two nullable parts, keyed by their JSON names: URL parameters and a searcher
 * properties list; either may be absent.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.UrlParametersDto
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto

data class SearchByUrlResponseDto(
    @SerializedName("urlParametersDto") val urlParametersDto: UrlParametersDto?,
    @SerializedName("searcherPropertiesListDto") val searcherPropertiesListDto: SearcherPropertiesListDto?
)
