package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body that creates or renames a favourites list.
 */
data class FavoritesListNameRequestDto(
    @SerializedName("title") val title: String
)
