/*
 * Drives a three-step property valuation flow that moves between selecting the property, its
 * characteristics and the valuation reason, tracking each step as it is entered. onViewShown must
 * come first, because it stores the source that every later tracking call and the result
 * navigation reuse, and it sets the first step. Next and back events read the current step from
 * state and emit the neighbouring one. The valuation event packs the form's values into navigation
 * arguments and leaves the step unchanged. Exit goes out as a side effect for the view to handle,
 * whereas close tracks and navigates directly.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.viewmodel

import androidx.lifecycle.viewModelScope

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationDetailNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.model.PropertyCharacteristicsArguments
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.QualifyingWhenQuestionsModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.QualifyingWhyQuestionsModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationInfoUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationReasonKeys
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker.PropertyValuationDetailTracker

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class PropertyValuationDetailViewModel(
    private val propertyDetailValuationNavigator: PropertyValuationDetailNavigator,
    private val propertyValuationDetailTracker: PropertyValuationDetailTracker,
) : BaseViewModel<Nothing, PropertyValuationDetailSideEffect, PropertyValuationDetailState>() {

    /**
     * Stays null until onViewShown runs; until then tracking calls receive null and the result
     * navigation falls back to "ValuationTool".
     */
    private var source: String? = null
    fun onViewShown(
        locationLevels: Map<String, String>,
        source: String,
    ) {
        this.source = source
        propertyValuationDetailTracker.trackPropertySelectViewed(locationLevels, source)
        // Sets the first step on every call, so showing the view again restarts the flow at
        // property selection.
        emitSuccess(state = PropertyValuationDetailState.SelectProperty)
    }

    fun onExitEvent() {
        // Only emits the side effect; unlike onCloseEvent it neither tracks nor navigates, leaving
        // the exit to whoever collects side effects.
        emitSideEffect(PropertyValuationDetailSideEffect.Exit)
    }

    fun onNextEvent(
        locationLevels: Map<String, String>,
        valuationInfoUiModel: ValuationInfoUiModel,
    ) {
        viewModelScope.launch {
            // take(1) reads just the first value the state flow gives and then stops collecting,
            // so one event moves at most one step.
            state.take(1).collect {
                // Any state other than a success leaves the step unchanged and tracks nothing.
                if (it !is UiState.Success) return@collect
                when (it.data) {
                    PropertyValuationDetailState.SelectProperty -> {
                        // Each forward move tracks the screen being entered before emitting it.
                        propertyValuationDetailTracker.trackPropertyConfigurationViewed(
                            locationLevels,
                            source,
                        )
                        emitSuccess(PropertyValuationDetailState.PropertyCharacteristics)
                    }

                    PropertyValuationDetailState.PropertyCharacteristics -> {
                        // Only this tracking call also receives the form model alongside the
                        // location levels and source.
                        propertyValuationDetailTracker.trackPropertyReasonViewed(
                            locationLevels,
                            valuationInfoUiModel,
                            source,
                        )
                        emitSuccess(PropertyValuationDetailState.ValuationReason)
                    }

                    // Last step: nothing further to advance to
                    PropertyValuationDetailState.ValuationReason -> {}
                }
            }
        }
    }

    fun onBackEvent(locationLevels: Map<String, String>) {
        viewModelScope.launch {
            state.take(1).collect {
                if (it !is UiState.Success) return@collect
                when (it.data) {
                    // First step: nothing to go back to
                    PropertyValuationDetailState.SelectProperty -> {}
                    // Going back tracks the screen being returned to, mirroring onNextEvent; for
                    // example, characteristics back to select tracks the select view again.
                    PropertyValuationDetailState.PropertyCharacteristics -> {
                        propertyValuationDetailTracker.trackPropertySelectViewed(
                            locationLevels,
                            source,
                        )
                        emitSuccess(PropertyValuationDetailState.SelectProperty)
                    }

                    PropertyValuationDetailState.ValuationReason -> {
                        propertyValuationDetailTracker.trackPropertyConfigurationViewed(
                            locationLevels,
                            source,
                        )
                        emitSuccess(PropertyValuationDetailState.PropertyCharacteristics)
                    }
                }
            }
        }
    }

    /**
     * Tracks and navigates but emits no new state, so the current step stays as it was.
     */
    fun onGetValuationEvent(
        valuationInfoUiModel: ValuationInfoUiModel,
        locationLevels: Map<String, String>,
        suggestAddress: String,
    ) {

        // The selected reason and the answers must already be set.
        val questionsConfigurationForTracking = getQuestionsConfigurationForTracking(valuationInfoUiModel)
        // Tracking comes before navigation and uses the intention's tracking value and the
        // question string built below.
        propertyValuationDetailTracker.trackGetValuationEvent(
            valuationInfoUiModel.userIntention.value.trackingValue,
            questionsConfigurationForTracking,
            source,
        )

        // Features are mapped twice from the same chips, so the endpoint names and tracking names
        // keep the same order and count.
        val propertyValuationArguments = PropertyCharacteristicsArguments(
            address = valuationInfoUiModel.propertySelectedUiModel.value.address.value,
            cadastralReference = valuationInfoUiModel.propertySelectedUiModel.value.cadastralReference.value,
            propertyType = valuationInfoUiModel.propertyType.value.name,
            surface = valuationInfoUiModel.surface.value,
            rooms = valuationInfoUiModel.rooms.value,
            bathrooms = valuationInfoUiModel.bathrooms.value,
            lastRenovation = valuationInfoUiModel.lastRenovation.value,
            conservationStatus = valuationInfoUiModel.conservationStatus.value,
            features = valuationInfoUiModel.features.map { it.chipValue }
                .map { it.endpointName },
            featuresTracking = valuationInfoUiModel.features.map { it.chipValue }
                .map { it.trackingName },
            userIntention = valuationInfoUiModel.userIntention.value.endpointValue,
            floor = valuationInfoUiModel.floor.value,
            locationLevels = locationLevels,
            qualifyingWhenQuestionsModel = valuationInfoUiModel.selectedWhenReason.value,
            qualifyingWhyQuestionsModel = valuationInfoUiModel.selectedWhyReason.value,
            suggestAddress = suggestAddress,
        )
        // A stored source is passed on as is; without one, "ValuationTool" is sent instead.
        propertyDetailValuationNavigator.goToValuationResult(
            propertyValuationArguments,
            source ?: "ValuationTool",
        )
    }

    fun onCloseEvent() {
        // Tracks the close with the stored source, then goes to property search without emitting
        // any state or side effect.
        propertyValuationDetailTracker.trackModalClosed(source)
        propertyDetailValuationNavigator.goToSearchProperty()
    }

    /**
     * Turns the selected why and when answers into one tracking string whose shape depends on the
     * user's intention.
     */
    private fun getQuestionsConfigurationForTracking(valuationInfoUiModel: ValuationInfoUiModel): String {
        val whyQuestionEnum =
            QualifyingWhyQuestionsModel.from(valuationInfoUiModel.selectedWhyReason.value)
        val whenQuestionEnum =
            QualifyingWhenQuestionsModel.from(valuationInfoUiModel.selectedWhenReason.value)

        // Sell uses both answers, RentOwner only the when answer, and any other intention gives an
        // empty string.
        return when (valuationInfoUiModel.userIntention.value) {
            ValuationReasonKeys.Sell -> {
                when {
                    // With both answers set they are joined by a pipe, so why value "a" and when
                    // value "b" give "a|b"; with one set only its value is used, and with neither
                    // the result is empty.
                    whyQuestionEnum != QualifyingWhyQuestionsModel.None && whenQuestionEnum != QualifyingWhenQuestionsModel.None ->
                        "${whyQuestionEnum.trackingValue}|${whenQuestionEnum.trackingValue}"
                    whyQuestionEnum != QualifyingWhyQuestionsModel.None -> whyQuestionEnum.trackingValue
                    whenQuestionEnum != QualifyingWhenQuestionsModel.None -> whenQuestionEnum.trackingValue
                    else -> ""
                }
            }
            // Returned even when the when answer is None, so unlike Sell this case never falls
            // back to an empty string.
            ValuationReasonKeys.RentOwner -> whenQuestionEnum.trackingValue
            else -> ""
        }
    }
}
