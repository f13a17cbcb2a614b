/*
 * Hands a filter to the repository's in-memory save inside execute, without setting lastSearch or
 * calling the search-saving service.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class SaveFiltersFromAIUseCase(
    private val filterRepository: FilterRepository
) : UseCase() {

    suspend fun saveFilter(filter: FilterDomainModel) = execute {
        filterRepository.saveFilterToMemory(filter)
    }
}
