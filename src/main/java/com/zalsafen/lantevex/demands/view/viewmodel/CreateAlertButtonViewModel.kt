/*
 * Drives a floating "create alert" button: it keeps the button's UI state (loading, enabled,
 * expanded or collapsed), starts demand creation through one of two use cases, and turns each
 * outcome into a side effect for the view. initialize must run first, because it stores the icon
 * model and emits the first Success state. Every later state change copies that Success state and
 * does nothing while there is none. onCreateAlertPressed and onLoggedIn go through doCreateAlert,
 * and onCreateAlertConfirmation goes through the location use case. All three paths end in
 * onDemandCreated or onErrorCreatingDemand, which may ask for login, report a duplicate, or send a
 * location dialog whose DemandLocationViewModel type is the one onCreateAlertConfirmation accepts.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.fenlelia.lantevex.alerts.domain.demands.usecase.AddDemandFromLocationsUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAlertUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.properties.ui.components.CreateAlertFloatingButton
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.demands.view.DemandLocationViewToLocationsWithDescription
import com.zalsafen.lantevex.demands.view.LocationsWithDescriptionToDemandLocationView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.demands.view.tracker.CreateAlertTracker
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import timber.log.Timber

class CreateAlertButtonViewModel(
    private val addDemandFromLocationsUseCase: AddDemandFromLocationsUseCase,
    private val tutorialSharedPreferences: TutorialSharedPreferences,
    private val createAlertUseCase: CreateAlertUseCase,
    private val tracker: CreateAlertTracker,
    private val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val getFilterUseCase: GetFilterUseCase,
    private val demandLocationViewToLocationsWithDescription: DemandLocationViewToLocationsWithDescription,
    private val locationsWithDescriptionToDemandLocationView: LocationsWithDescriptionToDemandLocationView,
) : BaseViewModel<Nothing, CreateAlertButtonSideEffect, CreateAlertButtonUiState>() {

    /**
     * Null until initialize runs. While it is null, tracking arguments passed on are null,
     * totalProperties falls back to toIntOrDefault's default, and trackDemandCreated records
     * nothing.
     */
    private var iconCreateAlert: IconCreateAlertPresentationModel? = null

    fun initialize(iconCreateAlert: IconCreateAlertPresentationModel) {
        this.iconCreateAlert = iconCreateAlert
        // The first state always starts expanded and animated, not loading, with enabled taken
        // from the model.
        emitSuccess(
            CreateAlertButtonUiState(
                isLoading = false,
                animate = true,
                enabled = iconCreateAlert.isEnabled,
                fabState = CreateAlertFloatingButton.State.Expanded
            )
        )
    }

    fun onExpand() {
        val value = _state.value
        // Only a Success state is changed. Before initialize, or in any other state, the call is
        // ignored, and the same guard appears in onShrink, disableButton and emitLoading.
        val currentState = if (value is BaseViewModel.UiState.Success) value.data else null
        currentState?.let { uiState ->
            emitSuccess(
                uiState.copy(fabState = CreateAlertFloatingButton.State.Expanded)
            )
        }
    }

    fun onShrink() {
        val value = _state.value
        val currentState = if (value is BaseViewModel.UiState.Success) value.data else null
        currentState?.let { uiState ->
            emitSuccess(
                uiState.copy(fabState = CreateAlertFloatingButton.State.Collapsed)
            )
        }
    }

    fun disableButton() {
        val value = _state.value
        val currentState = if (value is BaseViewModel.UiState.Success) value.data else null
        currentState?.let { uiState ->
            emitSuccess(uiState.copy(enabled = false))
        }
    }

    fun onCreateAlertPressed() {
        // The press is tracked before creation starts, so it is recorded whatever the outcome.
        tracker.trackAlertAdded(iconCreateAlert?.tracking)
        // userConfirmedCreation starts false, so the use case can answer with
        // NeedUserConfirmation, which onErrorCreatingDemand handles by retrying with true.
        val arguments = CreateAlertUseCase.Arguments(
            totalProperties = iconCreateAlert?.totalProperties.toIntOrDefault(),
            userConfirmedCreation = false
        )
        doCreateAlert(iconCreateAlert, arguments)
    }

    /**
     * Takes the same view model type that ShowDialogToConfirmDemandLocation carries. It creates
     * the demand from these explicit locations instead of calling createAlertUseCase.
     */
    fun onCreateAlertConfirmation(demandLocation: DemandLocationViewModel) {
        launch {
            emitLoading(true)
            try {
                val locationsWithDescription = demandLocationViewToLocationsWithDescription.map(demandLocation)
                val demandInfo = addDemandFromLocationsUseCase.addDemand(locationsWithDescription)
                // The pair's first value is used as the saved search id and the second as the hash
                // id, matching onDemandCreated's parameters.
                onDemandCreated(iconCreateAlert, demandInfo.first, demandInfo.second)
            } catch (error: Throwable) {
                onErrorCreatingDemand(error, iconCreateAlert)
            }
        }
    }

    /**
     * Retries after login with userConfirmedCreation = true. totalProperties is not passed, so it keeps
     * the Arguments default.
     */
    fun onLoggedIn() {
        val arguments = CreateAlertUseCase.Arguments(
            userConfirmedCreation = true
        )
        doCreateAlert(iconCreateAlert, arguments)
    }

    private fun doCreateAlert(
        iconCreateAlert: IconCreateAlertPresentationModel?,
        arguments: CreateAlertUseCase.Arguments
    ) {
        // Loading is turned on before the use case call. It is turned off again only inside
        // onDemandCreated or onErrorCreatingDemand, so both branches must call one of them.
        launch {
            emitLoading(true)
            try {
                val demandInfo = createAlertUseCase.addDemand(arguments)
                onDemandCreated(iconCreateAlert, demandInfo.first, demandInfo.second)
            } catch (error: Throwable) {
                onErrorCreatingDemand(error, iconCreateAlert)
            }
        }
    }

    /**
     * Because it copies the current Success state, the spinner cannot be shown before initialize
     * has emitted one.
     */
    private fun emitLoading(show: Boolean) {
        val value = _state.value
        val currentState = if (value is BaseViewModel.UiState.Success) value.data else null
        currentState?.let {
            emitSuccess(it.copy(isLoading = show))
        }
    }

    private fun onDemandCreated(
        iconCreateAlert: IconCreateAlertPresentationModel?,
        savedSearchId: String?,
        hashId: String?
    ) {
        emitLoading(false)
        // Success tracking runs in its own launch block, apart from the tutorial update and
        // navigation below.
        trackDemandCreated(iconCreateAlert)
        // The demand flag is read after creation has already succeeded, and it picks whether the
        // demand view tutorial is hidden or shown.
        if (!tutorialSharedPreferences.userHaveDemands()) {
            tutorialSharedPreferences.hideDemandViewTutorial()
        } else {
            tutorialSharedPreferences.showDemandViewTutorial()
        }
        navToPostCreatedAlert(savedSearchId, hashId, iconCreateAlert)
    }

    private fun onErrorCreatingDemand(
        throwable: Throwable,
        iconCreateAlert: IconCreateAlertPresentationModel?
    ) {
        // Handling happens in a new launch block, and loading is cleared first so every error
        // branch leaves the button idle.
        launch {
            emitLoading(false)
            when (throwable) {
                is CreateDemandError -> {
                    when (val errorCause = throwable.errorCause) {
                        CreateDemandError.Cause.NotLoggedIn -> {
                            // Both this cause and a UserNoLoggedThrowable end in the same
                            // ShowLogin side effect. onLoggedIn is the entry point that retries
                            // with confirmation set.
                            emitSideEffect(CreateAlertButtonSideEffect.ShowLogin)
                        }

                        // Only duplicates and unexpected errors send their own tracking event. The
                        // other causes just show feedback.
                        CreateDemandError.Cause.Duplicated -> {
                            tracker.trackAlertDuplicated(iconCreateAlert?.tracking)
                            emitSideEffect(CreateAlertButtonSideEffect.ShowAlertDuplicatedFeedback)
                        }

                        is CreateDemandError.Cause.NeedUserConfirmation -> {
                            // When the user must confirm, creation is retried with userConfirmedCreation =
                            // true. On success it goes straight to navigation without running
                            // success tracking or the tutorial update. Any failure comes back into
                            // this same handler.
                            try {
                                val arguments = CreateAlertUseCase.Arguments(userConfirmedCreation = true)
                                val demandInfo = createAlertUseCase.addDemand(arguments)
                                navToPostCreatedAlert(demandInfo.first, demandInfo.second, iconCreateAlert)
                            } catch (error: Throwable) {
                                onErrorCreatingDemand(error, iconCreateAlert)
                            }
                        }

                        // These three causes share one piece of feedback, the "not in location"
                        // error.
                        CreateDemandError.Cause.LocationNoObtained,
                        CreateDemandError.Cause.CannotInferLocationFromCurrentSearchType,
                        CreateDemandError.Cause.InvalidSearchType -> {
                            emitSideEffect(CreateAlertButtonSideEffect.ShowAlertErrorNoInLocationFeedback)
                        }

                        is CreateDemandError.Cause.NeedConfirmationForLocation -> {
                            // The searchType carried by the cause is turned into a view location,
                            // so the dialog can show what the user is asked to confirm.
                            val demandLocation = locationsWithDescriptionToDemandLocationView.map(errorCause.searchType)
                            emitSideEffect(CreateAlertButtonSideEffect.ShowDialogToConfirmDemandLocation(demandLocation))
                        }

                        CreateDemandError.Cause.Unknown -> {
                            emitSideEffect(CreateAlertButtonSideEffect.ShowAlertErrorFeedback)
                        }
                    }
                }

                is UserNoLoggedThrowable -> {
                    emitSideEffect(CreateAlertButtonSideEffect.ShowLogin)
                }

                else -> {
                    // Anything that is not a known demand or login error is logged and tracked,
                    // then rethrown. What happens next depends on how BaseViewModel's launch
                    // treats uncaught exceptions.
                    Timber.e(throwable, "Unexpected error creating a Demand")
                    tracker.trackAlertError(iconCreateAlert?.tracking)
                    throw throwable
                }
            }
        }
    }

    private fun navToPostCreatedAlert(savedSearchId: String?, hashId: String?, iconCreateAlert: IconCreateAlertPresentationModel?) {
        // Without a saved search id no side effect is sent. Loading has already been cleared, so
        // the button simply returns to idle.
        if (savedSearchId != null) {
            // Every tracking field passes null through when the icon model or its tracking is
            // missing. The savedSearchId and hashId values come from the use case result.
            val args = PostCreatedAlertArguments(
                savedSearchId,
                iconCreateAlert?.tracking?.pageType,
                iconCreateAlert?.tracking?.alertType,
                iconCreateAlert?.tracking?.district,
                iconCreateAlert?.tracking?.neighborhood,
                iconCreateAlert?.tracking?.locations,
                iconCreateAlert?.tracking?.locationRatings,
                hashId,
                iconCreateAlert?.tracking?.totalRatings
            )
            emitSideEffect(CreateAlertButtonSideEffect.NavToPostCreatedAlert(args))
        }
    }

    private fun trackDemandCreated(iconCreateAlert: IconCreateAlertPresentationModel?) {
        launch {
            // Without an icon model nothing at all is tracked, including the filter event and user
            // assets.
            val iconCreateAlertModel = iconCreateAlert ?: return@launch
            tracker.trackAlertAddedSuccess(iconCreateAlertModel.tracking)

            val filter = getFilterUseCase.getFilter()
            // The extra event fires only when the current filter's custom ad options lack ALL. For
            // example, {ALL} skips it, while an empty set or any set without ALL tracks it.
            if (!filter.customAdOptions.contains(FilterCustomAdOptions.ALL)) {
                tracker.trackAlertWithNewFiltersClicked()
            }
            // User assets are sent after the success event and the filter check, and only on this
            // success path.
            userCustomAttributesTracker.trackUserAssets()
        }
    }
}
