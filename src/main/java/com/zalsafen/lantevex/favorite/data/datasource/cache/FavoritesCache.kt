/*
 * Keeps one in-memory FavoritesDto snapshot, shared by every caller of this singleton;
 * saveFavorites and clear replace it outright. add and remove build a new list and shift the count
 * by one, but only when a count is already known. Lookups match a property key against each stored
 * searcher by property id and by transaction type. addFavorite checks isFavorite first, so a
 * property that already matches is not added again.
 */
package com.zalsafen.lantevex.favorite.data.datasource.cache

import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoriteSearcherDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper.FavoriteSearcherDomainDtoMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import kotlinx.coroutines.withContext

object FavoritesCache {

    private val transactionTypeDomainDataMapper = TransactionTypeDomainDataMapper()
    private val favoriteSearcherDomainDtoMapper = FavoriteSearcherDomainDtoMapper()

    /**
     * Starts empty with a null count, so add and remove leave the count null until saveFavorites
     * supplies a number.
     */
    private var favoritesDto = FavoritesDto(null, null, emptyList())

    fun saveFavorites(favoriteDto: FavoritesDto) {
        favoritesDto = favoriteDto
    }

    fun clear() {
        favoritesDto = FavoritesDto(null, null, emptyList())
    }

    private fun remove(favorite: FavoriteSearcherDto) {

        // Copies the list and reassigns the snapshot, so the FavoritesDto held before this call
        // keeps its old list.
        val list = favoritesDto.favorites.toMutableList()
        // Drops only the first entry equal to the argument.
        list.remove(favorite)

        favoritesDto = favoritesDto.copy(
            count = favoritesDto.count?.minus(1),
            favorites = list
        )
    }

    fun add(favorite: FavoriteSearcherDto) {

        val list = favoritesDto.favorites.toMutableList()
        list.add(favorite)

        favoritesDto = favoritesDto.copy(
            count = favoritesDto.count?.plus(1),
            favorites = list
        )
    }

    suspend fun isFavorite(propertyKeyDomainModel: PropertyKeyDomainModel): Boolean =
        withContext(DispatchersProvider.io) {
            favoritesDto.favorites.any { favorite ->
                isPropertyEquals(propertyKeyDomainModel, favorite)
            }
        }

    fun removeFavorite(favoriteId: String) {
        // first throws NoSuchElementException when no stored entry has this favoriteUId.
        favoritesDto.favorites.first { it.favoriteUId == favoriteId }.run {
            this@FavoritesCache.remove(this)
        }
    }

    suspend fun addFavorite(
        propertyKeyDomainModel: PropertyKeyDomainModel,
        favoriteId: String
    ): Boolean = withContext(DispatchersProvider.io) {
        // Yields false and leaves the cache untouched when an entry with the same propertyId and
        // transaction type exists.
        if (!isFavorite(propertyKeyDomainModel)) {
            add(favoriteSearcherDomainDtoMapper.map(propertyKeyDomainModel, favoriteId))
            true
        } else {
            false
        }
    }

    suspend fun getFavoriteId(propertyKeyDomainModel: PropertyKeyDomainModel): String? =
        withContext(DispatchersProvider.io) {
            favoritesDto.favorites.firstOrNull { favorite ->
                isPropertyEquals(propertyKeyDomainModel, favorite)
            }?.favoriteUId
        }

    /**
     * The offer type is mapped and compared by its string form against the stored transactionType.
     */
    private fun isPropertyEquals(
        it: PropertyKeyDomainModel,
        favorite: FavoriteSearcherDto
    ): Boolean = favorite.searcherPropertyDto.propertyId == it.propertyId &&
        favorite.searcherPropertyDto.transactionType == transactionTypeDomainDataMapper.map(
        it.offerType
    ).toString()
}
