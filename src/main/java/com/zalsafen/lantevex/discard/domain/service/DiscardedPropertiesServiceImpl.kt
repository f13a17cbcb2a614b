/*
 * Answers whether a property key is discarded by handing the lookup to the discarded-properties
 * repository inside the UseCase base's execute block.
 */
package com.zalsafen.lantevex.discard.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.discard.data.repository.DiscardedPropertiesRepository
import com.zalsafen.lantevex.properties.common.domain.service.DiscardedPropertiesService
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class DiscardedPropertiesServiceImpl(
    private val discardedPropertiesRepository: DiscardedPropertiesRepository
) : UseCase(), DiscardedPropertiesService {

    /**
     * The repository's Boolean is the block's value; this class adds no mapping or other logic of
     * its own.
     */
    override suspend fun isDiscardedProperty(propertyKeyDomainModel: PropertyKeyDomainModel): Boolean = execute {
        discardedPropertiesRepository.isDiscardedProperty(propertyKeyDomainModel)
    }


}
