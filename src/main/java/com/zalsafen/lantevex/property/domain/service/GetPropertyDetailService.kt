/*
 * Loads one property detail by key, records it as viewed, then marks whether it was discarded. The
 * repository result is unwrapped first, so on failure an exception is thrown and neither the
 * viewed record nor the discard check runs. The viewed save finishes before the discard lookup
 * starts.
 */
package com.zalsafen.lantevex.property.domain.service

import arrow.core.Either
import com.zalsafen.lantevex.properties.common.domain.service.DiscardedPropertiesService
import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel

class GetPropertyDetailService(
    private val propertyDetailRepository: PropertyDetailRepository,
    private val viewedPropertyService: ViewedPropertyService,
    private val discardedPropertiesService: DiscardedPropertiesService,
) {

    suspend fun getProperty(propertyRequestDomainModel: PropertyRequestDomainModel.Standard): PropertyDetailDomainModel =
        propertyDetailRepository
            .getProperty(propertyRequestDomainModel)
            .let { either ->
                // A failed lookup is rethrown as its error
                when (either) {
                    is Either.Right -> either.value
                    is Either.Left -> throw either.value
                }
            }
            .also { propertyDomainModel -> setDetailAsVisited(propertyDomainModel) }
            .let { propertyDetailDomainModel ->
                val isDiscardedProperty =
                    discardedPropertiesService.isDiscardedProperty(propertyDetailDomainModel.propertyKey)
                // Whatever isDiscarded value came from the repository is replaced by the discard
                // service's answer, and this copy is what the caller gets.
                propertyDetailDomainModel.copy(isDiscarded = isDiscardedProperty)
            }

    private suspend fun setDetailAsVisited(propertyDetailDomainModel: PropertyDetailDomainModel) {
        viewedPropertyService.saveViewedProperty(propertyDetailDomainModel.propertyKey)
    }
}
