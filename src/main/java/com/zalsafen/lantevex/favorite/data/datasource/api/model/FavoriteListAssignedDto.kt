/*
 * Gson model of a favorites list as seen from one favorite: the same fields as FavoriteListDto,
 * except sharedUrl is swapped for the assignedFavorite flag.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborationDto
import com.google.gson.annotations.SerializedName

data class FavoriteListAssignedDto(
    @SerializedName("favoritesListId") val favoritesListId: String,
    @SerializedName("title") val title: String,
    @SerializedName("favoritesListType") val favoritesListType: String,
    @SerializedName("countFavorites") val countFavorites: Int,
    @SerializedName("multimedia") val multimediaList: List<FavoriteListMultimediaDto>?,
    @SerializedName("assignedFavorite") val assignedFavorite: Boolean,
    @SerializedName("collaboration") val collaboration: CollaborationDto?
)
