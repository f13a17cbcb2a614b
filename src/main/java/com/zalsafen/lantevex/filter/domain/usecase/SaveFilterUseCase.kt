/*
 * Saves a filter as the latest search and, unless its search type is the DefaultSpain location,
 * also records it through the search-saving service. Both steps run inside the base use case's
 * execute wrapper.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.service.SaveSearchService

class SaveFilterUseCase(
    private val filterRepository: FilterRepository,
    private val saveSearchService: SaveSearchService
) : UseCase() {

    suspend fun saveFilter(filter: FilterDomainModel) = execute {
        // The repository receives a copy with lastSearch set to true.
        val newFilter = filter.copy(
            lastSearch = true,
        )
        filterRepository.saveFilter(newFilter)
        // The search service gets the original filter rather than the copy, so its lastSearch
        // value reaches it unchanged.
        if (filter.searchType != FilterSearchType.Locations.DefaultSpain) {
            saveSearchService.save(filter)
        }
    }
}
