/*
 * Declares one suspending operation that takes a property item and returns it with its favorite
 * status set.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

interface SetPropertyItemFavoriteService {
    suspend fun setPropertyItemFavoriteStatus(propertyItemDomainModel: PropertyItemDomainModel): PropertyItemDomainModel
}
