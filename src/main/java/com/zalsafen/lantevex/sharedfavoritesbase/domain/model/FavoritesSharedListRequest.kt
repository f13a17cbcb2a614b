/*
 * Groups a shared list URL request with an integer sort value and a page size.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.model

data class FavoritesSharedListRequest(
    val sharedListUrlRequest: FavoritesSharedListUrlRequest,
    val sortByValue: Int,
    val pageSize: Int
)
