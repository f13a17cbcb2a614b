/*
 * JSON body naming the single ad to add to a favorites list.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class MatchFavoriteRequestDto(
    @SerializedName("adId")
    val adId: String
)
