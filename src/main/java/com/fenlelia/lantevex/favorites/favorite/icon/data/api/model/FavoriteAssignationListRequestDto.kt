/*
 * Holds one assignation entry: a favorites list id and an action, both sent as strings.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.data.api.model

import com.google.gson.annotations.SerializedName

internal data class FavoriteAssignationListRequestDto(
    @SerializedName("favoritesListId") val favoritesListId: String,
    @SerializedName("action") val action: String
)
