/*
 * Contract for returning a property item with its viewed state filled in, called from coroutines.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

interface SetPropertyItemViewedService {
    suspend fun setPropertyItemViewed(
        propertyItemDomainModel: PropertyItemDomainModel
    ): PropertyItemDomainModel
}
