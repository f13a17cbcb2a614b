/*
 * Gson model of one favorite entry: its UID, an optional collaboration match, and the searcher
 * property data read from the key searcherPropertyDto.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertyDto

data class FavoriteSearcherDto(
    @SerializedName("favoriteUId") val favoriteUId: String,
    @SerializedName("matchCollaboration") val matchCollaboration: FavoriteMatchCollaborationDto?,
    @SerializedName("searcherPropertyDto") val searcherPropertyDto: SearcherPropertyDto
)
