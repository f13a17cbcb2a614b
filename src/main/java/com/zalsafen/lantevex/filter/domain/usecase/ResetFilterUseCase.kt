/*
 * Resets the filter to FilterDomainModel.default, keeping only the current offerType and
 * searchType, then saves the result through SaveFilterUseCase.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class ResetFilterUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase
) : UseCase() {

    suspend fun resetFilter() =
        execute {
            // Goes through GetFilterUseCase, so userId is set here, but it is dropped, as only
            // offer and search type are copied.
            val lastFilter = getFilterUseCase.getFilter()
            val defaultFilter = FilterDomainModel.default
                .copy(
                    offerType = lastFilter.offerType,
                    searchType = lastFilter.searchType
                )
            saveFilterUseCase.saveFilter(defaultFilter)
        }
}
