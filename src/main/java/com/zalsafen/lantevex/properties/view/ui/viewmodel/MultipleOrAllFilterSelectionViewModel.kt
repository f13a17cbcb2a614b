/*
 * Counts properties for a trial category subtype selection without storing that selection. Each
 * onSelectionChanged call bumps a shared request counter and launches its own work. It emits a
 * count only if no newer call arrived in the meantime.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase
import java.util.concurrent.atomic.AtomicInteger

class MultipleOrAllFilterSelectionViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val getFilterPropertiesCounterUseCase: GetFilterPropertiesCounterUseCase,
) : BaseViewModel<Unit, Unit, MultipleOrAllFilterSelectionState>() {

    /**
     * Holds the id of the latest call; each launch compares its own id against it and drops its
     * result if they differ.
     */
    private val selectionRequest = AtomicInteger()

    fun onSelectionChanged(categorySubtypesSelected: List<CategorySubtype>) {
        val request = selectionRequest.incrementAndGet()
        launch {
            // Only categoryType changes, always to Home with the chosen subtypes; an empty list is
            // passed on as it is.
            val temporalFilter = getFilterUseCase.getFilter()
                .copy(
                    categoryType = CategoryType.Home(
                        categorySubtypesSelected
                    )
                )
            val resultsCount = getFilterPropertiesCounterUseCase.getPropertiesCount(temporalFilter)
            // Example: calls 1 and 2 overlap and call 1 finishes last; 1 != 2, so its stale count
            // is dropped.
            if (request == selectionRequest.get()) {
                emitSuccess(MultipleOrAllFilterSelectionState.CounterUpdated(resultsCount))
            }
        }
    }
}
