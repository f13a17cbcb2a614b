/*
 * Looks up and removes a user's favourites. Lookups read only the local favourites cache. Removal
 * calls the API on the IO dispatcher and then drops the entry from the cache.
 */
package com.zalsafen.lantevex.favorite.data.repository

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.fenlelia.lantevex.favorites.data.datasource.cache.FavoritesCache
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoriteApiClient
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import kotlinx.coroutines.withContext

class FavoriteRepository @JvmOverloads constructor(
    private val favoriteApiClient: FavoriteApiClient,
    private val favoritesCache: FavoritesCache,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper
) {
    /**
     * The cache key pairs the property id with the name of the data transaction type, which is
     * mapped back from the domain offer type.
     */
    fun getFavoriteId(propertyKeyDomainModel: PropertyKeyDomainModel): String? {
        return favoritesCache.getFavoriteId(
            propertyKeyDomainModel.propertyId,
            transactionTypeDomainDataMapper.map(propertyKeyDomainModel.offerType).name
        )
    }

    suspend fun removeFavorite(
        user: UserLogged,
        favoriteId: String
    ): Boolean = withContext(DispatchersProvider.io) {
        favoriteApiClient.deleteFavorite(user.userId, favoriteId)
        // The cache entry is removed only after the delete call returns. If the API throws, the
        // cache is left untouched and the exception propagates; otherwise the result is always
        // true.
        favoritesCache.remove(favoriteId)
        true
    }
}
