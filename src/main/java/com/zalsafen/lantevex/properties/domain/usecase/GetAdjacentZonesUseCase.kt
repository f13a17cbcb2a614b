/*
 * Looks up zones adjacent to the given combined location ids, narrowed by property type,
 * transaction type and optional subtypes, through PropertiesRepository.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.domain.model.AdjacentZonesDomainModel

class GetAdjacentZonesUseCase(
    private val propertiesRepository: PropertiesRepository
) : UseCase() {

    /**
     * The execute block inside calls the inherited UseCase overload, not this four-argument
     * function, so it does not recurse; arguments reach the repository in the same order.
     */
    suspend fun execute(
        combinedLocationsIds: String,
        propertyType: String,
        transactionType: String,
        propertySubtypes: String?
    ): Either<AdjacentZonesError, AdjacentZonesDomainModel> = execute {
        propertiesRepository.getAdjacentZones(
            combinedLocationsIds,
            propertyType,
            transactionType,
            propertySubtypes
        )
    }
}
