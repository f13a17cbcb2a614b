/*
 * Request the API client takes to fetch a shared list.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.model

data class FavoritesSharedListUrlRequest(
    val sharedUrlL: String,
    val sharedUrlH: String
)
