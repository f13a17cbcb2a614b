package com.zalsafen.lantevex.favorite.data.repository

import com.fenlelia.lantevex.favorites.data.datasource.cache.FavoritesCache
import com.fenlelia.lantevex.favorites.data.datasource.cache.model.FavoriteEntry
import com.fenlelia.lantevex.favorites.domain.model.FavoriteDomainModel
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.PaginatedFavoritesSearcherDtoDomainMapper
import com.zalsafen.lantevex.favorite.domain.model.FavoritesDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesFilter
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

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
    private val favoritesLoaded = mutableListOf<FavoriteDomainModel>()
    private var lastFilter: FavoritesFilter.List? = null

    /**
     * Where the favourite detail stands in the favourites screen's list.
     */
    val propertyListPositionDomainModel: PropertyListPositionDomainModel
        get() = PropertyListPositionDomainModel(totalRows = totalFavorites, currentIndex = currentIndex)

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
        if (filter.pageCount == PageCount.first) {
            totalFavoritesLoaded = 0
            favoritesLoaded.clear()
        }
        lastFilter = filter
        favoritesLoaded += page.items
        totalFavoritesLoaded += page.items.size
        totalFavorites = page.totalFavorites
        return FavoritesDomainModel(page.items, currentIndex, page.totalFavorites, page.pageCount)
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /**
     * The favourite at an index of the favourites screen's list; the pages after the last one
     * loaded are brought as the index reaches them.
     */
    suspend fun getFavorite(index: Int): PropertyItemDomainModel {
        while (index >= favoritesLoaded.size && totalFavoritesLoaded < totalFavorites) {
            val filter = lastFilter ?: break
            getFavorites(filter.copy(pageCount = PageCount(filter.pageCount.value + 1)))
        }
        return when (val favorite = favoritesLoaded[index]) {
            is FavoriteDomainModel.Item -> favorite.propertyItem
            is FavoriteDomainModel.CollaborativeItem -> favorite.propertyItem
        }
    }

    /**
     * Affects only the cache, not the server.
     */
    fun clearLocalFavorites() {
        favoritesCache.clear()
    }
}
