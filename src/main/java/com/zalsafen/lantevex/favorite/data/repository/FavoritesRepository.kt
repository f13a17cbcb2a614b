package com.zalsafen.lantevex.favorite.data.repository

import com.fenlelia.lantevex.favorites.data.datasource.cache.FavoritesCache
import com.fenlelia.lantevex.favorites.data.datasource.cache.model.FavoriteEntry
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.PaginatedFavoritesSearcherDtoDomainMapper
import com.zalsafen.lantevex.favorite.domain.model.FavoritesDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesFilter
import com.zalsafen.lantevex.filter.domain.model.PageCount

class FavoritesRepository(
    private val favoritesApiClient: FavoritesApiClient,
    private val favoritesCache: FavoritesCache,
    private val paginatedFavoritesSearcherDtoDomainMapper: PaginatedFavoritesSearcherDtoDomainMapper
) {

    /**
     * Paging of the favourites screen: how many favourites its pages have brought so far, of how
     * many the user has, and the one last opened.
     */
    var totalFavoritesLoaded: Int = 0
        private set
    var totalFavorites: Int = 0
        private set
    private var currentIndex: Int = 0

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
     * One page of the user's favourites; the first page starts the count of loaded ones again.
     */
    suspend fun getFavorites(filter: FavoritesFilter.List): FavoritesDomainModel {
        val page = paginatedFavoritesSearcherDtoDomainMapper.map(
            favoritesApiClient.getFavorites(filter.userId.id, filter.pageCount.value, filter.pageSize.value, filter.sort),
            null
        )
        if (filter.pageCount == PageCount.first) totalFavoritesLoaded = 0
        totalFavoritesLoaded += page.items.size
        totalFavorites = page.totalFavorites
        return FavoritesDomainModel(page.items, currentIndex, page.totalFavorites, page.pageCount)
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /**
     * Affects only the cache, not the server.
     */
    fun clearLocalFavorites() {
        favoritesCache.clear()
    }
}
