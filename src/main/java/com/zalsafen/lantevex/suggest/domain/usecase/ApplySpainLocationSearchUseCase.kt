/*
 * Switches the saved filter to the default Spain location search: it reads the current filter,
 * copies it with only the search type replaced, and saves that copy back.
 */
package com.zalsafen.lantevex.suggest.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

class ApplySpainLocationSearchUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase
) : UseCase() {

    suspend fun setSpainLocation() = execute {
        val filter = getFilterUseCase.getFilter()
        val spainLocation = FilterSearchType.Locations.DefaultSpain
        // The copy keeps sort and all other fields unchanged.
        val updatedFilter = filter
            .copy(searchType = spainLocation)
        saveFilterUseCase.saveFilter(updatedFilter)
    }
}
