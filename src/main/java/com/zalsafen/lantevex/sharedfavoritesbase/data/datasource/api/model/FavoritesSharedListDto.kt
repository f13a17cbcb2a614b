/*
 * Gson model for the top-level shared favorites list response that the API client returns.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key paginatedFavorites maps to sharedPaginatedFavorites, and the other fields keep
 * their JSON names.
 */
data class FavoritesSharedListDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("paginatedFavorites")
    val sharedPaginatedFavorites: FavoritesSharedDto,
    @SerializedName("sharedUrl")
    val sharedUrl: String
)
