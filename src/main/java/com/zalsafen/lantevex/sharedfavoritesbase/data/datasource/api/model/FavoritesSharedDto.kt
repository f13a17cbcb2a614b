/*
 * Gson model for one page of a shared favorites list.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * page and count are nullable, so a response may omit them, and the JSON array favorites maps to
 * sharedFavorites.
 */
data class FavoritesSharedDto(
    @SerializedName("page")
    val page: Int?,

    @SerializedName("count")
    val count: Int?,

    @SerializedName("favorites")
    val sharedFavorites: List<FavoriteSharedSearcherDto>

)
