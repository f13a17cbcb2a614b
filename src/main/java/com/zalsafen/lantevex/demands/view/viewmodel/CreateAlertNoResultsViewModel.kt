/*
 * Backs a prompt that offers to create an alert (a demand) for the current search filter.
 * initialize must run first: it loads the filter, shows its mapped description, or emits Hide when
 * the filter can't be read or described, and it stores the icon model that later presses read. A
 * press sends the demand request through CreateAlertUseCase; on success it tracks, updates the
 * tutorial flags and emits a navigation side effect. On failure it maps each error cause to a side
 * effect, and a NeedUserConfirmation cause triggers a confirmed retry.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAlertUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError.Cause
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.demands.view.LocationsWithDescriptionToDemandLocationView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.demands.view.tracker.CreateAlertTracker
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences
import com.zalsafen.lantevex.searches.view.model.mapper.FilterDescriptionViewModelMapper
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import timber.log.Timber

class CreateAlertNoResultsViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val filterDescriptionViewModelMapper: FilterDescriptionViewModelMapper,
    private val tracker: CreateAlertTracker,
    private val createAlertUseCase: CreateAlertUseCase,
    private val tutorialSharedPreferences: TutorialSharedPreferences,
    private val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val locationsWithDescriptionToDemandLocationView: LocationsWithDescriptionToDemandLocationView
) : BaseViewModel<Nothing, CreateAlertNoResultsSideEffect, CreateAlertNoResultsUiState>() {

    /**
     * Holds the tracking data and property count for the alert; it stays null until the coroutine
     * in initialize has run.
     */
    private var iconCreateAlert: IconCreateAlertPresentationModel? = null

    fun initialize(iconCreateAlert: IconCreateAlertPresentationModel) {
        launch {
            // Stored inside the coroutine, so a press before it runs sees null: no tracking data
            // and the default totalProperties.
            this@CreateAlertNoResultsViewModel.iconCreateAlert = iconCreateAlert
            // A null result means the filter could not be read or mapped, since
            // getFilterDescription logs any failure and returns null.
            val filterDescription = getFilterDescription()
            if (filterDescription != null) {
                emitSuccess(CreateAlertNoResultsUiState(isLoading = false, description = filterDescription))
            } else {
                emitSideEffect(CreateAlertNoResultsSideEffect.Hide)
            }
        }
    }

    fun onCreateAlertPressed() {
        // Tracks the add attempt before the request is sent, so it is recorded whatever the
        // outcome.
        tracker.trackAlertAdded(iconCreateAlert?.tracking)
        // The first attempt never claims user confirmation, so the use case can still answer with
        // NeedUserConfirmation.
        val arguments = CreateAlertUseCase.Arguments(
            totalProperties = iconCreateAlert?.totalProperties.toIntOrDefault(),
            userConfirmedCreation = false
        )
        // Passes the current value of the field, so the success and error handlers keep using the
        // same model for this request.
        doCreateAlert(iconCreateAlert, arguments)
    }

    private fun doCreateAlert(
        iconCreateAlertUiModel: IconCreateAlertPresentationModel?,
        arguments: CreateAlertUseCase.Arguments
    ) {
        launch {
            // This only changes the UI when the state is already a success, so a press before the
            // description has loaded shows no loading flag.
            emitLoading(true)
            try {
                // Either id may be null; navToPostCreatedAlert skips navigation when savedSearchId
                // is null.
                val (savedSearchId, hashId) = createAlertUseCase.addDemand(arguments)
                onDemandCreated(iconCreateAlertUiModel, savedSearchId, hashId)
            } catch (t: Throwable) {
                onErrorCreatingDemand(t, iconCreateAlertUiModel)
            }
        }
    }

    private fun onDemandCreated(
        iconCreateAlertUiModel: IconCreateAlertPresentationModel?,
        savedSearchId: String?,
        hashId: String?
    ) {
        emitLoading(false)
        trackDemandCreated(iconCreateAlertUiModel)
        // This runs only after the demand has been added, so the stored flag now reflects that
        // creation.
        if (!tutorialSharedPreferences.userHaveDemands()) {
            tutorialSharedPreferences.hideDemandViewTutorial()
        } else {
            tutorialSharedPreferences.showDemandViewTutorial()
        }
        navToPostCreatedAlert(savedSearchId, hashId, iconCreateAlertUiModel)
    }

    private fun onErrorCreatingDemand(
        throwable: Throwable,
        iconCreateAlertUiModel: IconCreateAlertPresentationModel?
    ) {
        // Runs in its own coroutine because the NeedUserConfirmation branch has to call the
        // suspending addDemand again.
        launch {
            emitLoading(false)
            if (throwable is CreateDemandError) {
                // Each cause resets loading and emits exactly one feedback side effect, except the
                // confirmation retry. For example, Duplicated first records a duplicate in
                // tracking and then shows its own feedback.
                when (val cause = throwable.errorCause) {
                    Cause.NotLoggedIn -> {
                        emitSideEffect(CreateAlertNoResultsSideEffect.ShowLogin)
                    }
                    Cause.LocationNoObtained,
                    Cause.CannotInferLocationFromCurrentSearchType,
                    Cause.InvalidSearchType -> {
                        emitSideEffect(CreateAlertNoResultsSideEffect.ShowAlertErrorNoInLocationFeedback)
                    }
                    Cause.Duplicated -> {
                        tracker.trackAlertDuplicated(iconCreateAlertUiModel?.tracking)
                        emitSideEffect(CreateAlertNoResultsSideEffect.ShowAlertDuplicatedFeedback)
                    }
                    Cause.Unknown -> {
                        emitSideEffect(CreateAlertNoResultsSideEffect.ShowAlertErrorFeedback)
                    }
                    is Cause.NeedConfirmationForLocation -> {
                        // Turns the search type carried by the error into a location view for the
                        // confirmation dialog; no retry starts from here.
                        val demandLocation = locationsWithDescriptionToDemandLocationView.map(cause.searchType)
                        emitSideEffect(CreateAlertNoResultsSideEffect.ShowDialogToConfirmDemandLocation(demandLocation))
                    }
                    is Cause.NeedUserConfirmation -> {
                        // Retries right away with userConfirmedCreation = true and no totalProperties. On success it
                        // navigates without the tracking and tutorial update that onDemandCreated
                        // does. A new failure re-enters this handler, so a repeated
                        // NeedUserConfirmation retries again.
                        try {
                            val (savedSearchId, hashId) = createAlertUseCase.addDemand(
                                CreateAlertUseCase.Arguments(
                                    userConfirmedCreation = true
                                )
                            )
                            navToPostCreatedAlert(savedSearchId, hashId, iconCreateAlertUiModel)
                        } catch (e: Throwable) {
                            onErrorCreatingDemand(e, iconCreateAlertUiModel)
                        }
                    }
                }
            } else if (throwable is UserNoLoggedThrowable) {
                emitSideEffect(CreateAlertNoResultsSideEffect.ShowLogin)
            } else {
                // Errors with no known cause are logged and tracked, then rethrown inside the
                // launched coroutine, so the way launch handles failures decides what happens
                // next.
                Timber.e(throwable, "Unexpected error creating a Demand")
                tracker.trackAlertError(iconCreateAlertUiModel?.tracking)
                throw throwable
            }
        }
    }

    private fun emitLoading(isLoading: Boolean) {
        // Copies the current success data and changes only the flag; any non-success state
        // produces null and nothing is emitted.
        val newUiState =
            (_state.value as? UiState.Success)?.data
                ?.copy(isLoading = isLoading)
        if (newUiState != null) {
            emitSuccess(newUiState)
        }
    }

    private fun navToPostCreatedAlert(
        savedSearchId: String?,
        hashId: String?,
        iconCreateAlertUiModel: IconCreateAlertPresentationModel?
    ) {
        // Without a saved search id there is nowhere to navigate, so the flow ends silently.
        savedSearchId ?: return
        // When the model or its tracking is null, every tracking field is passed as null, and only
        // the ids are filled.
        val arguments = PostCreatedAlertArguments(
            savedSearchId,
            iconCreateAlertUiModel?.tracking?.pageType,
            iconCreateAlertUiModel?.tracking?.alertType,
            iconCreateAlertUiModel?.tracking?.district,
            iconCreateAlertUiModel?.tracking?.neighborhood,
            iconCreateAlertUiModel?.tracking?.locations,
            iconCreateAlertUiModel?.tracking?.locationRatings,
            hashId,
            iconCreateAlertUiModel?.tracking?.totalRatings
        )
        emitSideEffect(CreateAlertNoResultsSideEffect.NavToPostCreatedAlert(arguments))
    }

    private fun trackDemandCreated(iconCreateAlertUiModel: IconCreateAlertPresentationModel?) {
        launch {
            // A null model skips all success tracking, trackUserAssets included.
            iconCreateAlertUiModel ?: return@launch
            tracker.trackAlertAddedSuccess(iconCreateAlertUiModel.tracking)
            // Reads the filter again, so the check uses the filter as it is at creation time
            // rather than at initialize.
            val filter = getFilterUseCase.getFilter()
            // Reports an alert with new filters only when the custom ad options lack ALL; options
            // that contain only ALL skip it.
            if (!filter.customAdOptions.contains(FilterCustomAdOptions.ALL)) {
                tracker.trackAlertWithNewFiltersClicked()
            }
            userCustomAttributesTracker.trackUserAssets()
        }
    }

    private suspend fun getFilterDescription(): String? {
        // Any failure in loading or mapping is logged and becomes null, which initialize turns
        // into Hide.
        try {
            val filter = getFilterUseCase.getFilter()
            return filterDescriptionViewModelMapper.map(filter)
        } catch (t: Throwable) {
            Timber.e(t)
            return null
        }
    }
}
