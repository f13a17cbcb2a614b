/*
 * Reports every property as not a favorite, whatever key is passed, without looking anything up.
 */
package com.zalsafen.lantevex.favorites.domain.service

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class FavoritePropertyItemInstantService : FavoritePropertyItemService {

    override suspend fun isFavorite(propertyKey: PropertyKeyDomainModel): Boolean {
        return false
    }
}
