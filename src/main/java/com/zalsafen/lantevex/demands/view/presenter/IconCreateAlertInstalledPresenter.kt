/*
 * Creates a demand (an alert) and turns each outcome into view updates, tracking and navigation.
 * Three entry points lead to creation: the create button, a completed login and a confirmed
 * location. Each one starts a coroutine that shows loading and calls a use case. A success goes to
 * onDemandCreated, which hides loading, tracks, sets the tutorial flag and navigates using the
 * saved search id. A failure goes to onErrorCreatingDemand, which maps each CreateDemandError
 * cause to a dialog or a retry. The view can be absent, so every view call is null-safe.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.base.domain.enums.FilterCustomAdOptions
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.demands.domain.mapper.LocationsWithDescriptionToDemandLocationViewMapper
import com.zalsafen.lantevex.demands.domain.usecase.AddDemandFromLocationsUseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase.Arguments
import com.zalsafen.lantevex.demands.domain.usecase.CreateDemandError
import com.zalsafen.lantevex.demands.view.IconCreateAlertView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.demands.view.model.mapper.DemandLocationViewToLocationsWithDescriptionMapper
import com.zalsafen.lantevex.demands.view.tracker.CreateAlertTracker
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker

import timber.log.Timber

class IconCreateAlertInstalledPresenter(
        private val addDemandFromLocationsUseCase: AddDemandFromLocationsUseCase,
        private val tutorialSharedPreferences: TutorialSharedPreferences,
        private val createAlertUseCase: CreateAlertUseCase,
        private val demandLocationViewToLocationsWithDescriptionMapper: DemandLocationViewToLocationsWithDescriptionMapper,
        private val locationsWithDescriptionToDemandLocationViewMapper: LocationsWithDescriptionToDemandLocationViewMapper,
        private val tracker: CreateAlertTracker,
        private val navigator: IconCreateAlertNavigator,
        private val userCustomAttributesTracker: UserCustomAttributesTracker,
        private val getFilterUseCase: GetFilterUseCase
) : BaseCoroutinesPresenter<IconCreateAlertView>(), IconCreateAlertPresenter {

    /**
     * Tracking of the tap happens before creation starts, even when the view model is null. The
     * count is totalProperties run through toIntOrDefault, so a null model still yields a count.
     */
    override fun onCreateAlertPressed(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        tracker.trackAlertAdded(iconCreateAlertViewModel?.tracking)
        doCreateAlert(iconCreateAlertViewModel, Arguments(count = iconCreateAlertViewModel?.totalProperties.toIntOrDefault(), isFilterCreation = false))
    }

    /**
     * Shared by the button and login paths. Loading is shown before the suspending call. The
     * returned id goes to onDemandCreated, and any throwable, including a CreateDemandError, is
     * routed to the error handler instead of escaping the coroutine.
     */
    private fun doCreateAlert(iconCreateAlertViewModel: IconCreateAlertViewModel?, arguments: Arguments) {
        launch {
            view?.showLoading()
            try {
                createAlertUseCase.addDemand(arguments)
                    .also { onDemandCreated(iconCreateAlertViewModel, it) }
            } catch (throwable: Throwable) {
                onErrorCreatingDemand(throwable, iconCreateAlertViewModel)
            }
        }
    }

    /**
     * After login, creation is retried as a filter creation with no explicit count, so the count
     * falls back to the default in Arguments.
     */
    override fun onLoggedIn(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        doCreateAlert(iconCreateAlertViewModel, Arguments(isFilterCreation = true))
    }

    /**
     * Runs after the user confirms the location offered for NeedConfirmationForLocation. The view
     * model is mapped back to the domain form, and the demand is saved through the location use
     * case instead of createAlertUseCase.
     */
    override fun onCreateAlertConfirmation(alertLocation: DemandLocationViewModel, iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        launch {
            view?.showLoading()
            try {
                val locationsWithDescription = demandLocationViewToLocationsWithDescriptionMapper.map(alertLocation)
                val savedSearchId = addDemandFromLocationsUseCase.addDemand(locationsWithDescription)
                onDemandCreated(iconCreateAlertViewModel, savedSearchId)
            } catch (throwable: Throwable) {
                onErrorCreatingDemand(throwable, iconCreateAlertViewModel)
            }
        }
    }

    /**
     * Runs inside the caller's coroutine, so the view has already shown loading. This method hides
     * it first.
     */
    private fun onDemandCreated(iconCreateAlertViewModel: IconCreateAlertViewModel?, savedSearchId: String?) {
        view?.hideLoading()
        trackDemandCreated(iconCreateAlertViewModel)

        // userHaveDemands is read after the demand has been added. A false result therefore hides
        // the tutorial, and any other result shows it.
        if (!tutorialSharedPreferences.userHaveDemands()) {
            tutorialSharedPreferences.hideDemandViewTutorial()
        } else {
            tutorialSharedPreferences.showDemandViewTutorial()
        }

        // When the id is null there is no navigation, but loading is still hidden and tracking
        // still runs.
        savedSearchId?.let { navigator.goToPostCreatedAlert(it) }
    }

    /**
     * Public so that a caller outside this class can report failures. It launches its own
     * coroutine because the NeedUserConfirmation retry calls the suspending addDemand.
     */
    fun onErrorCreatingDemand(throwable: Throwable, iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        launch {
            view?.hideLoading()
            when (throwable) {
                is CreateDemandError -> {
                    when (val errorCause = throwable.errorCause) {
                        CreateDemandError.Cause.NotLoggedIn -> view?.showLoginDialog()
                        CreateDemandError.Cause.LocationNoObtained -> view?.notifyUserHasNotBeenPossibleObtainTheLocation()
                        is CreateDemandError.Cause.NeedConfirmationForLocation -> {
                            val demandLocationViewModel = locationsWithDescriptionToDemandLocationViewMapper.map(errorCause.searchType)
                            view?.showDialogToConfirmDemandLocation(demandLocationViewModel)
                        }
                        CreateDemandError.Cause.CannotInferLocationFromCurrentSearchType -> view?.showDialogToWarnNoLocationEnough()
                        // An invalid search type shows the same warning as a location that cannot
                        // be inferred.
                        CreateDemandError.Cause.InvalidSearchType -> view?.showDialogToWarnNoLocationEnough()
                        CreateDemandError.Cause.Unknown -> view?.showGenericError()
                        is CreateDemandError.Cause.NeedUserConfirmation -> {
                            try {
                                // Retries as a filter creation and goes through onDemandCreated
                                // like every other successful creation. A failure here re-enters
                                // this handler.
                                createAlertUseCase.addDemand(Arguments(isFilterCreation = true))
                                    .also { onDemandCreated(iconCreateAlertViewModel, it) }
                            } catch (throwable: Throwable) {
                                onErrorCreatingDemand(throwable, iconCreateAlertViewModel)
                            }
                        }
                    }
                }
                else -> {
                    // Any throwable that is not a CreateDemandError is logged and tracked as an
                    // alert error. It is then rethrown inside this coroutine, so its fate depends
                    // on how BaseCoroutinesPresenter's scope handles failures.
                    Timber.e(throwable, "Unexpected error creating a Demand")
                    tracker.trackAlertError(iconCreateAlertViewModel?.tracking)
                    throw throwable
                }
            }
        }
    }

    private fun trackDemandCreated(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        // This runs in a separate coroutine, so onDemandCreated reaches navigation without waiting
        // for getFilter. Nothing is tracked when the view model is null.
        launch {
            iconCreateAlertViewModel?.let {
                tracker.trackAlertAddedSuccess(iconCreateAlertViewModel.tracking)

                val filter = getFilterUseCase.getFilter()
                // The new-filters event fires only when the current filter's custom ad options do
                // not include ALL.
                if (!filter.customAdOptions.contains(FilterCustomAdOptions.ALL)) {
                    tracker.trackAlertWithNewFiltersClicked()
                }

                userCustomAttributesTracker.trackUserAssets()
            }
        }
    }

}
