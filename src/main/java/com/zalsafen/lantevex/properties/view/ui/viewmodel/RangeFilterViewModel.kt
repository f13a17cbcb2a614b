/*
 * Recounts the properties matching the filter whenever the user moves a price or surface range,
 * and emits an error if either bound is missing. Each call tags itself with a number from a shared
 * atomic counter. Only the newest call's count is emitted, so a slower earlier lookup cannot
 * overwrite a newer result.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase
import java.util.concurrent.atomic.AtomicInteger

class RangeFilterViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val getFilterPropertiesCounterUseCase: GetFilterPropertiesCounterUseCase
) : BaseViewModel<RangeFilterError, Unit, RangeFilterState>() {

    /**
     * Shared by every call; its current value always identifies the newest range selection.
     */
    private val selectionRequest = AtomicInteger()

    fun onRangeChanged(from: Int?, to: Int?, filterChipType: FilterChipTypeUi) {
        // Incremented on the calling thread before the coroutine starts, so request numbers follow
        // the order of calls.
        val request = selectionRequest.incrementAndGet()
        launch {
            if (from == null || to == null) {
                emitError(RangeFilterError.SelectionError)
            } else {
                val filter = getFilterUseCase.getFilter()
                // Only the range of the selected chip type is replaced; the other range is kept
                val currentFilters = if (filterChipType == FilterChipTypeUi.Price) {
                    filter.copy(priceFrom = from, priceTo = to)
                } else {
                    // Any chip type other than Price falls through to this branch and updates the
                    // surface range.
                    filter.copy(surfaceFrom = from, surfaceTo = to)
                }

                val count = getFilterPropertiesCounterUseCase.getPropertiesCount(currentFilters)

                // For example, if calls 1 and 2 overlap and call 1's count returns late, 1 differs
                // from 2 and the stale count is dropped.
                if (request == selectionRequest.get()) {
                    emitSuccess(RangeFilterState.CounterUpdated(count))
                }
            }
        }
    }
}
