/*
 * Counts properties for a trial rooms or bathrooms number without storing it in the filter.
 * onSelectionChanged picks the fields to set from the chip type and from exactness, then asks the
 * counter use case. It emits the count only for the latest call, and a null selection emits an
 * error instead.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase
import java.util.concurrent.atomic.AtomicInteger

class NumberSelectionViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val getFilterPropertiesCounterUseCase: GetFilterPropertiesCounterUseCase,
) : BaseViewModel<NumberSelectionError, Unit, NumberSelectionState>() {

    private val selectionRequest = AtomicInteger()

    fun onSelectionChanged(
        selection: Int?,
        isExactNumber: Boolean,
        filterChipType: FilterChipTypeUi,
    ) {
        // The counter goes up before the null check, so even a null call makes older pending
        // counts stale.
        val request = selectionRequest.incrementAndGet()
        launch {
            if (selection != null) {
                // For an exact number, both bounds equal the selection, so 2 gives from 2 to 2.
                val temporalFilter = if (isExactNumber) {
                    if (filterChipType == FilterChipTypeUi.Rooms) {
                        getFilterUseCase.getFilter()
                            .copy(roomsFrom = selection, roomsTo = selection)
                    } else {
                        // Any chip type other than Rooms falls through to the bathroom fields.
                        getFilterUseCase.getFilter()
                            .copy(bathroomsFrom = selection, bathroomsTo = selection)
                    }

                } else {
                    if (filterChipType == FilterChipTypeUi.Rooms) {
                        // When the number is not exact, the lower bound is the selection and the
                        // upper bound is set to 0.
                        getFilterUseCase.getFilter().copy(roomsFrom = selection, roomsTo = 0)
                    } else {
                        getFilterUseCase.getFilter().copy(bathroomsFrom = selection, bathroomsTo = 0)
                    }
                }

                val resultsCount =
                    getFilterPropertiesCounterUseCase.getPropertiesCount(temporalFilter)
                if (request == selectionRequest.get()) {
                    emitSuccess(NumberSelectionState.CounterUpdated(resultsCount))
                }

            } else emitError(NumberSelectionError.SelectionEmpty)
        }
    }
}
