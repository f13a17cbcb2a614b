/*
 * Carries the logged-in user's three asset flags as Gson reads them from JSON; the discarded flag
 * arrives under the shorter key hasDiscarded.
 */
package com.zalsafen.lantevex.userAssets.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class UserAssetsDto(
    @SerializedName("hasFavorites")
    val hasFavorites: Boolean,
    @SerializedName("hasSavedSearches")
    val hasSavedSearches: Boolean,
    @SerializedName("hasDiscarded")
    val hasDiscardedProperties: Boolean
)
