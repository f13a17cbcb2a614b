/*
 * Response body whose JSON field paginatedFavorites is read into paginatedItems as a FavoritesDto
 * page.
 */
package com.fenlelia.lantevex.lists.filtered.data.datasource.api.model

import com.google.gson.annotations.SerializedName
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesDto

data class FilteredListDetailDto(
    @SerializedName("paginatedFavorites") val paginatedItems: FavoritesDto
)
