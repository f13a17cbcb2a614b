/*
 * Fetches a property's detail, records it as viewed and returns it flagged with its discarded
 * state. getProperty unwraps the repository's Either, throwing any Left error, then calls the
 * viewed and discarded services in that order.
 */
package com.zalsafen.lantevex.property.domain.service

import arrow.core.Either
import com.zalsafen.lantevex.discard.domain.service.DiscardedPropertiesService
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel

class GetPropertyDetailInstalledService(
    private val propertyDetailRepository: PropertyDetailRepository,
    private val viewedPropertyService: ViewedPropertyService,
    private val discardedPropertiesService: DiscardedPropertiesService,
) : GetPropertyDetailService {

    override suspend fun getProperty(propertyRequestDomainModel: PropertyRequestDomainModel.Standard): PropertyDetailDomainModel {

        // On a Left the error is thrown, so nothing is saved as viewed.
        val propertyDetailDomainModel =
            when (val either = propertyDetailRepository.getProperty(propertyRequestDomainModel)) {
                is Either.Right -> either.value
                is Either.Left -> throw either.value
            }

        // The property is saved as viewed even when it turns out to be discarded.
        setDetailAsVisited(propertyDetailDomainModel)
        val isDiscardedProperty =
            discardedPropertiesService.isDiscardedProperty(propertyDetailDomainModel.propertyKey)
        // copy returns a new model with only isDiscarded replaced.
        return propertyDetailDomainModel.copy(isDiscarded = isDiscardedProperty)
    }

    private suspend fun setDetailAsVisited(propertyDetailDomainModel: PropertyDetailDomainModel) {
        viewedPropertyService.saveViewedProperty(propertyDetailDomainModel.propertyKey)
    }
}
