package com.zalsafen.lantevex.favorite.data.repository

import com.fenlelia.lantevex.favorites.data.datasource.cache.FavoritesCache
import com.fenlelia.lantevex.favorites.data.datasource.cache.model.FavoriteEntry
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiClient

class FavoritesRepository(
    private val favoritesApiClient: FavoritesApiClient,
    private val favoritesCache: FavoritesCache
) {

    /**
     * Loads every favorite for the user, keyed by ad id, and hands the map to the cache.
     */
    suspend fun getFavorites(userLogged: UserLogged) {
        val favoriteDtos = favoritesApiClient.getAllFavorites(userLogged.userId)
            .favorites
        // Only favorites that carry a favorite ad id are cached
        val favorites = buildMap<String, FavoriteEntry> {
            favoriteDtos.forEach { favoriteDto ->
                with(favoriteDto.searcherPropertyDto) {
                    // If two favorites share an ad id, put keeps the later one.
                    favoriteAd?.let { ad ->
                        put(ad.id, FavoriteEntry(propertyId, transactionType))
                    }
                }
            }
        }

        favoritesCache.saveFavorites(favorites)
    }

    /**
     * Affects only the cache, not the server.
     */
    fun clearLocalFavorites() {
        favoritesCache.clear()
    }
}
