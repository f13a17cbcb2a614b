package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * One picture of a favourites list ("multimedia" in FavoriteListDto and FavoriteListAssignedDto).
 */
data class FavoriteListMultimediaDto(
    @SerializedName("url") val url: String
)
