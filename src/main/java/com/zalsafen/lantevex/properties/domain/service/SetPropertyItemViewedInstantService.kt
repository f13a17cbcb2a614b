/*
 * Implements marking a property item as viewed by returning the same item unchanged, without
 * suspending or storing anything.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class SetPropertyItemViewedInstantService : SetPropertyItemViewedService {

    override suspend fun setPropertyItemViewed(propertyItemDomainModel: PropertyItemDomainModel): PropertyItemDomainModel {
        return propertyItemDomainModel
    }

}
