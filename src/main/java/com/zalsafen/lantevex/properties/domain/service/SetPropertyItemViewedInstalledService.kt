/*
 * Implements SetPropertyItemViewedService by asking ViewedPropertyService whether the item's
 * propertyKey was viewed and returning the item with isViewed set from that answer.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.domain.service.ViewedPropertyService

class SetPropertyItemViewedInstalledService(
    private val viewedPropertyService: ViewedPropertyService
) : SetPropertyItemViewedService {

    override suspend fun setPropertyItemViewed(
        propertyItemDomainModel: PropertyItemDomainModel
    ): PropertyItemDomainModel {
        // Only isViewed is replaced; every other field is taken from the input model.
        return propertyItemDomainModel.copy(
            isViewed = viewedPropertyService.isViewedProperty(propertyItemDomainModel.propertyKey)
        )
    }
}
