/*
 * Gson model holding a required count and an optional image URL.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class FavoritesFilteredListDto(
    @SerializedName("count") val count: Int,
    @SerializedName("imageUrl") val imageUrl: String?
)
