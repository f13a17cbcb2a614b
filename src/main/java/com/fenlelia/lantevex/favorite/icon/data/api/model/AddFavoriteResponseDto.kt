/*
 * Gson response for an added favorite, mapping uid to favoriteId and favoritedCount to the
 * optional favoriteCount.
 */
package com.fenlelia.lantevex.favorite.icon.data.api.model

import com.google.gson.annotations.SerializedName

data class AddFavoriteResponseDto(
    @SerializedName("uid")
    val favoriteId: String,
    @SerializedName("favoritedCount")
    val favoriteCount: String? = null
)
