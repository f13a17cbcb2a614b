package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetFilterPropertiesCounterUseCase

class MultipleOrAllFilterSelectionViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val getFilterPropertiesCounterUseCase: GetFilterPropertiesCounterUseCase,
) : BaseViewModel<Unit, Unit, MultipleOrAllFilterSelectionState>() {

    /**
     * Always sets categoryType to Home with the given subtypes, whatever category the current
     * filter held. The edited copy is only counted, never stored.
     */
    fun onSelectionChanged(categorySubtypesSelected: List<CategorySubtype>) {
        launch {
            val temporalFilter = getFilterUseCase.getFilter()
                .copy(
                    categoryType = CategoryType.Home(
                        categorySubtypesSelected
                    )
                )
            val resultsCount = getFilterPropertiesCounterUseCase.getPropertiesCount(temporalFilter)
            emitSuccess(MultipleOrAllFilterSelectionState.CounterUpdated(resultsCount))
        }
    }
}
