/*
 * Holds one favorites list as Gson reads it from JSON, keyed by the serialized names. Every field
 * except paginatedFavorites is declared nullable, and FavoritesListDtoDomainMapper turns the
 * missing strings into empty ones.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.model.CollaborationDto
import com.google.gson.annotations.SerializedName

data class FavoritesListDto(
    @SerializedName("favoritesListId")
    val favoritesListId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("favoritesListType")
    val favoritesListType: String?,
    @SerializedName("paginatedFavorites")
    val paginatedFavorites: FavoritesDto,
    @SerializedName("sharedUrl")
    val sharedUrl: String?,
    @SerializedName("collaboration")
    val collaboration: CollaborationDto?
)
