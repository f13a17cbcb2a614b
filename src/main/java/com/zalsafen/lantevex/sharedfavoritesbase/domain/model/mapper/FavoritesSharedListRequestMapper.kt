package com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper

/**
 * Holds a FavoritesSharedListUrlRequestMapper and declares no other state.
 */
class FavoritesSharedListRequestMapper(
    private val favoritesSharedListUrlRequestMapper: FavoritesSharedListUrlRequestMapper
) {
}
