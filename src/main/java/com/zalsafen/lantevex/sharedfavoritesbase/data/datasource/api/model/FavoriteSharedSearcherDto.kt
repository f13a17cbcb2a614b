/*
 * Gson model wrapping one searcher property entry inside a shared favorites page.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto

/**
 * Holds the property under the JSON key searcherPropertyDto.
 */
data class FavoriteSharedSearcherDto(
    @SerializedName("searcherPropertyDto")
    val searcherPropertyDto: SearcherPropertyDto
)
