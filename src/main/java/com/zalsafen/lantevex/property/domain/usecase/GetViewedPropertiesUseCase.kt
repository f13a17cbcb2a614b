/*
 * Returns the ids of properties the user has viewed, but only when the viewed-ad vendor allows it;
 * the work runs inside the inherited UseCase execute block.
 */
package com.zalsafen.lantevex.property.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.data.repository.ViewedPropertyRepository
import com.zalsafen.lantevex.property.domain.service.PropertyAdViewedVendor

class GetViewedPropertiesUseCase(
    private val viewedPropertyRepository: ViewedPropertyRepository,
    private val propertyAdViewedVendor: PropertyAdViewedVendor
) : UseCase() {

    suspend fun execute(): Set<String> {
        return execute {
            // When not allowed, the repository is never read and an empty set is returned.
            if (!propertyAdViewedVendor.isAllowed()) {
                return@execute emptySet()
            }
            // Converting to a set collapses repeated views, so two records for one property yield
            // a single id.
            viewedPropertyRepository.getPropertiesViewed()
                .map { viewedPropertyDataModel -> viewedPropertyDataModel.propertyId }
                .toSet()
        }
    }
}
