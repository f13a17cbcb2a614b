package com.zalsafen.lantevex.favorites.domain.service

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Contract for asking, in a suspending call, whether the property with a given key is a favorite.
 */
interface FavoritePropertyItemService {
    suspend fun isFavorite(propertyKey: PropertyKeyDomainModel): Boolean
}
