package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase
import java.util.concurrent.atomic.AtomicInteger

class MultipleFilterSelectionViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val getFilterPropertiesCounterUseCase: GetFilterPropertiesCounterUseCase,
) : BaseViewModel<Unit, Unit, MultipleFilterSelectionState>() {

    private val selectionRequest = AtomicInteger()

    /**
     * Counts results for the chosen features without saving them. Only the extras field of a
     * copy of the current filter is replaced, and an empty list is passed through unchanged. Each
     * call starts its own launch, and only the count of the latest call is emitted.
     */
    fun onSelectionChanged(featuresSelected: List<ExtrasType>) {
        val request = selectionRequest.incrementAndGet()
        launch {
            val temporalFilter = getFilterUseCase.getFilter()
                .copy(
                    extras = featuresSelected
                )
            val resultsCount = getFilterPropertiesCounterUseCase.getPropertiesCount(temporalFilter)
            if (request == selectionRequest.get()) {
                emitSuccess(MultipleFilterSelectionState.CounterUpdated(resultsCount))
            }
        }
    }

    /**
     * Same as onSelectionChanged, but it replaces rentalDuration instead of extras.
     */
    fun onRentalTypeSelectionChanged(rentalTypesSelected: List<RentalDurationType>) {
        val request = selectionRequest.incrementAndGet()
        launch {
            val temporalFilter = getFilterUseCase.getFilter()
                .copy(
                    rentalDuration = rentalTypesSelected
                )
            val resultsCount = getFilterPropertiesCounterUseCase.getPropertiesCount(temporalFilter)
            if (request == selectionRequest.get()) {
                emitSuccess(MultipleFilterSelectionState.CounterUpdated(resultsCount))
            }
        }
    }
}
