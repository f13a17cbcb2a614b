package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase

class MultipleFilterSelectionViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val getFilterPropertiesCounterUseCase: GetFilterPropertiesCounterUseCase,
) : BaseViewModel<Unit, Unit, MultipleFilterSelectionState>() {

    /**
     * Counts results for the chosen features without saving them. Only the extras field of a
     * copy of the current filter is replaced, and an empty list is passed through unchanged. Each
     * call starts its own launch, and nothing here cancels an earlier one.
     */
    fun onSelectionChanged(featuresSelected: List<ExtrasType>) {
        launch {
            val temporalFilter = getFilterUseCase.getFilter()
                .copy(
                    extras = featuresSelected
                )
            val resultsCount = getFilterPropertiesCounterUseCase.getPropertiesCount(temporalFilter)
            emitSuccess(MultipleFilterSelectionState.CounterUpdated(resultsCount))
        }
    }

    /**
     * Same as onSelectionChanged, but it replaces rentalDuration instead of extras.
     */
    fun onRentalTypeSelectionChanged(rentalTypesSelected: List<RentalDurationType>) {
        launch {
            val temporalFilter = getFilterUseCase.getFilter()
                .copy(
                    rentalDuration = rentalTypesSelected
                )
            val resultsCount = getFilterPropertiesCounterUseCase.getPropertiesCount(temporalFilter)
            emitSuccess(MultipleFilterSelectionState.CounterUpdated(resultsCount))
        }
    }
}
