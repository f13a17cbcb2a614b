/*
 * Drives a bottom sheet that edits one filter category, given as a FilterChipTypeUi that is mapped
 * to its domain type before every use-case call. loadFilter emits Loading, reads the stored
 * filter, and then either emits Loaded with that category's values or logs the failure and sends a
 * GenericError side effect. resetCurrentFilter and applyFilter both first save the stored filter
 * after toManual(), then reset or apply the category, and end with a Close side effect.
 * applyFilter also reports the resulting filter to the tracker.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.filters.domain.usecase.ApplyIndividualFilterUseCase
import com.fenlelia.lantevex.filters.domain.usecase.ResetIndividualFilterUseCase
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.mapper.IndividualFilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.formbuilder.usecase.GetIndividualFilterValuesUseCase
import com.zalsafen.lantevex.properties.view.tracker.IndividualFilterBottomsheetTracker
import com.zalsafen.lantevex.properties.view.ui.tracker.mapper.FilterChipTypeUiDomainMapper
import timber.log.Timber

class IndividualFilterBottomsheetViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val resetIndividualFilterValuesUseCase: ResetIndividualFilterUseCase,
    private val applyIndividualFilterUseCase: ApplyIndividualFilterUseCase,
    private val getIndividualFilterValuesUseCase: GetIndividualFilterValuesUseCase,

    private val tracker: IndividualFilterBottomsheetTracker,
    private val filterChipTypeUiDomainMapper: FilterChipTypeUiDomainMapper
) : BaseViewModel<Unit, IndividualFilterBottomsheetSideEffect, IndividualFilterBottomsheetState>() {

    /**
     * Loading is emitted before the read, and fold then picks Loaded or the error path; the error
     * path sends only a side effect, so the state stays at Loading.
     */
    fun loadFilter(filterChipType: FilterChipTypeUi) {
        launch {
            emitSuccess(IndividualFilterBottomsheetState.Loading)
            val filter = getFilterUseCase.getFilter()
            getIndividualFilterValuesUseCase.getIndividualFilterValues(
                filterChipType = filterChipTypeUiDomainMapper.map(filterChipType),
                filterDomainModel = filter
            ).fold(
                ifLeft = { throwable -> handleError(throwable) },
                ifRight = { filter ->
                    emitSuccess(IndividualFilterBottomsheetState.Loaded(filter))
                },
            )
        }
    }

    /**
     * Logs only the throwable's message, not its stack trace.
     */
    private fun handleError(throwable: Throwable) {
        Timber.e("Error on individual filters bottomsheet " + throwable.message)
        emitSideEffect(IndividualFilterBottomsheetSideEffect.GenericError)
    }

    fun resetCurrentFilter(filterChipType: FilterChipTypeUi) {
        launch {
            saveFilterUseCase.saveFilter(getFilterUseCase.getFilter().toManual())
            resetIndividualFilterValuesUseCase.invoke(filterChipTypeUiDomainMapper.map(filterChipType))
            emitSideEffect(IndividualFilterBottomsheetSideEffect.Close)
        }
    }

    fun applyFilter(
        filterChipType: FilterChipTypeUi,
        model: IndividualFilterDomainModel,
    ) {
        launch {
            // Same save-then-change order as resetCurrentFilter; the filter passed to the tracker
            // is read again after the apply step rather than reusing the one read here.
            saveFilterUseCase.saveFilter(getFilterUseCase.getFilter().toManual())
            applyIndividualFilterUseCase.invoke(filterChipTypeUiDomainMapper.map(filterChipType), model)
            tracker.trackFiltersApplied(getFilterUseCase.getFilter())
            emitSideEffect(IndividualFilterBottomsheetSideEffect.Close)
        }
    }
}
