package com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper

import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListRequest

/**
 * Builds the request of a shared list from its link, the sort order and the page size.
 */
class FavoritesSharedListRequestMapper(
    private val favoritesSharedListUrlRequestMapper: FavoritesSharedListUrlRequestMapper
) {

    fun map(sharedUrl: String, sortByValue: Int, pageSize: Int): FavoritesSharedListRequest =
        FavoritesSharedListRequest(
            sharedListUrlRequest = favoritesSharedListUrlRequestMapper.map(sharedUrl),
            sortByValue = sortByValue,
            pageSize = pageSize
        )
}
