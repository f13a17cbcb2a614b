/*
 * Gson model of the create-list response, holding only the new list's id.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CreateNewFavoritesListResponseDto(
    @SerializedName("favoritesListId") val favoritesListId: String
)
