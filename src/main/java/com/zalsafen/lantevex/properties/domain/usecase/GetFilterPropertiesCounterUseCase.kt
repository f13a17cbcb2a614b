/*
 * Returns how many properties match a filter by delegating to PropertiesRepository.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository

class GetFilterPropertiesCounterUseCase(
    private val propertiesRepository: PropertiesRepository
) : UseCase() {

    suspend fun getPropertiesCount(
        filter: FilterDomainModel
    ): Int {
        // Calls the repository directly rather than through the inherited execute wrapper, so
        // anything it throws reaches the caller unchanged.
        return propertiesRepository.getPropertiesCount(filter)
    }
}
