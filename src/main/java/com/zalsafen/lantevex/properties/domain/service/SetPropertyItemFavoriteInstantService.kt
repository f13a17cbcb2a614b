/*
 * Implements favoriting by returning the given property item unchanged, with no work done and
 * nothing stored.
 */
package com.zalsafen.lantevex.properties.domain.service

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class SetPropertyItemFavoriteInstantService : SetPropertyItemFavoriteService {

    override suspend fun setPropertyItemFavoriteStatus(propertyItemDomainModel: PropertyItemDomainModel): PropertyItemDomainModel {
        return propertyItemDomainModel
    }

}
