/*
 * Gson target for the lists response: the lists, optional suggested titles and a keyed filters
 * map. FavoritesListsDtoDomainMapper turns the absent optional parts into empty collections.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class FavoritesListsDto(
    @SerializedName("favoritesLists")
    val favoritesLists: List<FavoriteListDto>,
    @SerializedName("suggestedListsTitles")
    val suggestedListsTitles: List<String>?,
    @SerializedName("filters")
    val filters: Map<String, FavoritesFilteredListDto>?,
)
