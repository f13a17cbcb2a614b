/*
 * Decides whether a property is a favorite by looking up its favorite id in the favorite
 * repository.
 */
package com.zalsafen.lantevex.favorite.domain.service

import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.favorites.domain.service.FavoritePropertyItemService
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class FavoritePropertyItemInstalledService(private val favoriteRepository: FavoriteRepository) :
    FavoritePropertyItemService {

    override suspend fun isFavorite(propertyKey: PropertyKeyDomainModel): Boolean {
        val favoriteId: String? = favoriteRepository.getFavoriteId(propertyKey)
        // Only presence matters: any non-null id means favorite, and the id itself is discarded.
        return favoriteId != null
    }
}
