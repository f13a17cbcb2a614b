/*
 * Handles the property sorting view. On show, it reads the stored filter and sends its sort to the
 * view as a side effect. A chosen sort is applied and then the user is sent back to the property
 * list. Confirming records a banner-link click and opens the legal conditions.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.properties.SortingPropertiesNavigator
import com.zalsafen.lantevex.properties.domain.usecase.ApplySortPropertiesUseCase
import com.zalsafen.lantevex.properties.view.ui.tracker.SortingPropertiesTracker

class SortingPropertiesViewModel(
    private val applySortPropertiesUseCase: ApplySortPropertiesUseCase,
    private val tracker: SortingPropertiesTracker,
    private val sortingPropertiesNavigator: SortingPropertiesNavigator,
    private val getFilterUseCase: GetFilterUseCase
) : BaseViewModel<Unit, SortingSideEffect, Unit>() {

    fun onViewShown() {
        launch {
            val currentFilters = getFilterUseCase.getFilter()
            emitSideEffect(SortingSideEffect.SortingRetrieved(currentFilters.sort))
        }
    }

    fun onConfirmButtonClick() {
        launch {
            val filters = getFilterUseCase.getFilter()
            val sorting = filters.sort

            tracker.trackOmnibusBannerLinkClicked()

            sortingPropertiesNavigator.openLegalConditions()
        }
    }

    fun onChangeSortValue(sortBy: Int, agencyId: String?) {
        launch {
            // The integer option from the view becomes a FilterSortBy, and applySortBy returns
            // before navigation starts.
            val sort = FilterSortBy.from(sortBy)
            applySortPropertiesUseCase.applySortBy(sort)

            // agencyId is passed through unchanged and may be null.
            sortingPropertiesNavigator.goToProperties(agencyId)
        }
    }
}
