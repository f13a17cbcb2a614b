/*
 * Answers whether a property key is discarded by asking the repository inside the execute block
 * inherited from UseCase.
 */
package com.zalsafen.lantevex.discard.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.discard.data.repository.DiscardedPropertiesRepository
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class DiscardedPropertiesService(
    private val discardedPropertiesRepository: DiscardedPropertiesRepository
) : UseCase() {

    /**
     * Suspends until the repository lookup finishes; the repository's Boolean is the result of the
     * execute block.
     */
    suspend fun isDiscardedProperty(
        propertyKeyDomainModel: PropertyKeyDomainModel
    ): Boolean = execute {
        discardedPropertiesRepository.isDiscardedProperty(propertyKeyDomainModel)
    }
}
