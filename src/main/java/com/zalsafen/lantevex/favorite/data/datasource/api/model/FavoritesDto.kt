/*
 * Gson model of a page of favorites, where page and count may be null but favorites is declared
 * non-null.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class FavoritesDto(
    @SerializedName("page") val page: Int?,
    @SerializedName("count") val count: Int?,
    @SerializedName("favorites") val favorites: List<FavoriteSearcherDto>
)
