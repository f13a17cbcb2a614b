package com.zalsafen.lantevex.favorites.domain.service

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Contract for removing the favorite of the property with a given key, as a suspending call that
 * returns a Boolean.
 */
interface RemoveFavoriteService {
    suspend fun removeFavorite(propertyKeyDomainModel: PropertyKeyDomainModel): Boolean
}
