package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

class ApplySortPropertiesUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase
) : UseCase() {

    /**
     * Reads the stored filter and saves it back with only the sort replaced, so other criteria
     * persist.
     */
    suspend fun applySortBy(sortBy: FilterSortBy) = execute {
        val filter = getFilterUseCase.getFilter().copy(sort = sortBy)
        saveFilterUseCase.saveFilter(filter)
    }
}
