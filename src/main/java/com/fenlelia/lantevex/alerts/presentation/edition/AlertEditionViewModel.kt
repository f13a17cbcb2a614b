/*
 * Edits a saved alert's filter form, building on the form handling inherited from
 * FiltersViewModel. Each action that needs the current form reads it from the inherited uiState
 * through collectFormOnce, which waits for the first Form state. Submitting maps the form to a
 * domain model and passes it to the edit use case. The outcome is tracked and then reported to the
 * screen as a one-shot side effect through a channel. Both search and next-level clicks open the
 * suggest screen with the same arguments.
 */
package com.fenlelia.lantevex.alerts.presentation.edition

import androidx.lifecycle.viewModelScope
import com.fenlelia.android.forms.view.FormbuilerDelegate
import com.fenlelia.lantevex.alerts.domain.demands.usecase.UpdateDemandError
import com.fenlelia.lantevex.alerts.domain.edition.usecase.EditAlertUseCase
import com.fenlelia.lantevex.alerts.presentation.edition.mapper.AlertEditionFormMapper
import com.fenlelia.lantevex.alerts.presentation.edition.tracker.DemandEditionTracker
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.filters.domain.model.FilterLocationModel
import com.fenlelia.lantevex.filters.presentation.FilterState
import com.fenlelia.lantevex.filters.presentation.FiltersViewModel
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersFormPresentationMapper
import com.fenlelia.lantevex.filters.presentation.model.FiltersFormPresentationModel
import com.fenlelia.lantevex.filters.ui.components.model.LocationFieldUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.filter.FiltersNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class AlertEditionViewModel(
    filtersFormPresentationMapper: FiltersFormPresentationMapper,
    private val formDelegate: FormbuilerDelegate,
    private val filtersNavigator: FiltersNavigator,
    private val getFilterUseCase: GetFilterUseCase,
    private val alertEditionFormMapper: AlertEditionFormMapper,
    private val editAlertUseCase: EditAlertUseCase,
    private val tracker: DemandEditionTracker,
) : FiltersViewModel(
    formDelegate = formDelegate,
    filtersFormPresentationMapper = filtersFormPresentationMapper,
) {

    /**
     * A default Channel has no buffer, so send suspends until the screen collects. Because of
     * receiveAsFlow, each effect is consumed by a single collector rather than broadcast.
     */
    private val _sideEffectChannel = Channel<AlertEditionSideEffect>()
    val sideEffect: Flow<AlertEditionSideEffect> = _sideEffectChannel.receiveAsFlow()

    override fun onShown() {
        super.onShown()
        viewModelScope.launch {
            // The show event is tracked once per onShown call, after the first Form state appears.
            // If no Form state is ever emitted, this coroutine stays suspended until
            // viewModelScope is cancelled.
            collectFormOnce { formState ->
                val offerType = alertEditionFormMapper.map(formState.model)
                tracker.trackDemandEditionShowed(transaction = offerType.offerType.trackingName)
            }
        }
    }

    fun onSearchClick() = navToSuggest()

    fun onNextLevelClick() {
        tracker.trackOnNextLevelClick()
        navToSuggest()
    }

    fun onLocationUpdated(location: String) {
        viewModelScope.launch {
            // If the form has no LocationFieldUiModel, the call returns without updating anything.
            // The level comes from the stored filter, not from the form being edited.
            collectFormOnce { formState ->
                val locationFieldId = formState.model.filters.firstOrNull { field ->
                    field is LocationFieldUiModel
                }?.id ?: return@collectFormOnce

                val level = findLocationLevelFromFilter()

                formDelegate.updateField(
                    fieldId = locationFieldId,
                    value = FilterLocationModel.Text(
                        searchText = location,
                        level = level
                    )
                )
            }
        }
    }

    fun onSubmit(model: FiltersFormPresentationModel) {
        viewModelScope.launch {
            val formModel = alertEditionFormMapper.map(model)
            // Only UpdateDemandError is caught here; any other exception escapes the launched
            // coroutine. The error tracker fires only for Unexpected, not for
            // OverMunicipalityLevel.
            val sideEffect = try {
                editAlertUseCase.update(formModel)
                tracker.trackDemandUpdateSuccessfully(transaction = formModel.offerType.trackingName)
                AlertEditionSideEffect.UpdateSuccess
            } catch (error: UpdateDemandError) {
                when (error) {
                    UpdateDemandError.OverMunicipalityLevel -> AlertEditionSideEffect.OverMunicipalityLevelError
                    UpdateDemandError.Unexpected -> {
                        tracker.trackDemandUpdateError(transaction = formModel.offerType.trackingName)
                        AlertEditionSideEffect.UnexpectedError
                    }
                }
            }
            // Sending after the try/catch means exactly one side effect per submit that finishes
            // without an uncaught exception.
            _sideEffectChannel.send(sideEffect)
        }
    }

    /**
     * Returns a level only when the filter searches Locations.WithDescription and its
     * locationLevel passes isValid(). Every other search type, or an invalid level, gives null,
     * and null is then stored in the text location value.
     */
    private suspend fun findLocationLevelFromFilter(): LocationLevel? {
        val filter = getFilterUseCase.getFilter()
        return when (val searchType = filter.searchType) {
            is FilterSearchType.Locations.WithDescription -> {
                if (searchType.locationLevel.isValid()) {
                    searchType.locationLevel.locationLevel
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * take(1) stops collection after the first matching state, so action runs at most once per
     * call. Each call suspends until that state arrives.
     */
    private suspend fun collectFormOnce(action: suspend (FilterState.Form) -> Unit) {
        uiState
            .filterIsInstance<FilterState.Form>()
            .take(1)
            .collect(action)
    }

    /**
     * Both navigation entry points share this call, so the suggest screen always opens with origin
     * DEMAND_EDITION and latest view type NONE.
     */
    private fun navToSuggest() {
        filtersNavigator.goToSuggest(
            SuggestArguments.SuggestOrigin.DEMAND_EDITION,
            SuggestArguments.LatestViewType.NONE,
        )
    }
}
