/*
 * Gson target for the favoritesLists array, which FavoritesListsAssignedDtoDomainMapper maps entry
 * by entry.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class FavoritesListsAssignedDto(
    @SerializedName("favoritesLists")
    val favoritesLists: List<FavoriteListAssignedDto>
)
