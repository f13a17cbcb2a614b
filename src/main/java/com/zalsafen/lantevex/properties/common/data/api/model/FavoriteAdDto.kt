/*
 * Gson model for a favorite, with a required id and an optional adId.
 */
package com.zalsafen.lantevex.properties.common.data.api.model

import com.google.gson.annotations.SerializedName

data class FavoriteAdDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("adId")
    val adId: String?
)
