/*
 * Gson model for the ad a collaboration match points at; favoriteUId may be null.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CollaborationMatchAdDto(
    @SerializedName("favoriteUId") val favoriteUId: String?,
    @SerializedName("adId") val adId: String
)
