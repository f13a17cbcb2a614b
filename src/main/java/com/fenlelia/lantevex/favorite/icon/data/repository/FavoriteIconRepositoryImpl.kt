package com.fenlelia.lantevex.favorite.icon.data.repository

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.favorite.icon.data.api.FavoriteIconApiClient
import com.fenlelia.lantevex.favorite.icon.data.api.model.mapper.FavoriteIconRequestMapper
import com.fenlelia.lantevex.favorite.icon.domain.model.FavoriteDomainModel
import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconRepository
import com.fenlelia.lantevex.favorite.icon.domain.repository.FavoriteIconUpdates
import com.fenlelia.lantevex.favorites.data.datasource.cache.FavoritesCache
import com.fenlelia.lantevex.favorites.data.datasource.cache.model.FavoriteEntry
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps favourites in sync between the remote API, the local favourites cache and subscribers of
 * an in-memory update stream.
 */
class FavoriteIconRepositoryImpl internal constructor(
    private val favoriteIconApiClient: FavoriteIconApiClient,
    private val favoriteIconRequestMapper: FavoriteIconRequestMapper,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper,
    private val favoritesCache: FavoritesCache
) : FavoriteIconRepository {

    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the update,
     * and an update sent with no subscribers is dropped.
     */
    private val favoriteIconUpdates = MutableSharedFlow<FavoriteIconUpdates>()

    /**
     * Hands out the mutable flow itself, so callers can emit as well as collect.
     */
    override fun getFavoriteIconUpdates(): MutableSharedFlow<FavoriteIconUpdates> = favoriteIconUpdates

    override suspend fun addFavorite(
        userId: String,
        propertyKey: PropertyKeyDomainModel,
        promotionId: String
    ): FavoriteDomainModel {
        val request = favoriteIconRequestMapper.map(propertyKey, promotionId)
        // The remote call runs first, so if it throws, the cache is not changed and nothing is
        // emitted.
        val response = favoriteIconApiClient.addFavorite(userId, request)
        favoritesCache.add(
            response.favoriteId,
            FavoriteEntry(
                propertyKey.propertyId,
                transactionTypeDomainDataMapper.map(propertyKey.offerType).name
            )
        )
        favoriteIconUpdates.emit(FavoriteIconUpdates.Added(propertyKey, response.favoriteId))
        // A null favoriteCount from the response stays null.
        return FavoriteDomainModel(response.favoriteId, response.favoriteCount?.toInt())
    }

    override suspend fun removeFavorite(
        userId: String,
        propertyKey: PropertyKeyDomainModel,
        favoriteId: String
    ) {
        // If the remote removal throws, the cache entry and subscribers are left untouched.
        favoriteIconApiClient.removeFavorite(userId, favoriteId)
        favoritesCache.remove(favoriteId)
        favoriteIconUpdates.emit(FavoriteIconUpdates.Removed(propertyKey, favoriteId))
    }

    override suspend fun isFavoriteDeletable(userId: String, favoriteId: String): Boolean {
        // Always asks the server; the cache plays no part in this check.
        return favoriteIconApiClient.isFavoriteDeletable(userId, favoriteId).deletable
    }

    /**
     * Reads only the cache, so it returns null for anything not added through this cache, and the
     * count is always null.
     */
    override suspend fun getFavoriteById(propertyKeyDomainModel: PropertyKeyDomainModel): FavoriteDomainModel? =
        favoritesCache.getFavoriteId(
            propertyKeyDomainModel.propertyId,
            transactionTypeDomainDataMapper.map(propertyKeyDomainModel.offerType).name
        )?.let { favoriteId ->
            FavoriteDomainModel(
                favoriteId,
                null
            )
        }
}
