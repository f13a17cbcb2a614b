/*
 * Gson model of one favorites list summary: id, title, type string, favorite count, and optional
 * media, share link and collaboration data.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborationDto
import com.google.gson.annotations.SerializedName

data class FavoriteListDto(
    @SerializedName("favoritesListId") val favoritesListId: String,
    @SerializedName("title") val title: String,
    @SerializedName("favoritesListType") val favoritesListType: String,
    @SerializedName("countFavorites") val countFavorites: Int,
    @SerializedName("multimedia") val multimediaList: List<FavoriteListMultimediaDto>?,
    @SerializedName("sharedUrl") val sharedUrl: String?,
    @SerializedName("collaboration") val collaboration: CollaborationDto?
)
