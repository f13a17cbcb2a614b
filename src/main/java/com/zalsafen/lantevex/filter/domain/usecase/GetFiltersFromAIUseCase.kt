/*
 * Returns whatever FilterRepository.getFilterFromMemory gives, wrapped in execute; unlike
 * GetFilterUseCase, it leaves userId as the repository returned it.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class GetFiltersFromAIUseCase(
    private val filterRepository: FilterRepository,
) : UseCase() {

    suspend fun getFilter(): FilterDomainModel =
        execute {
            filterRepository.getFilterFromMemory()
        }
}
