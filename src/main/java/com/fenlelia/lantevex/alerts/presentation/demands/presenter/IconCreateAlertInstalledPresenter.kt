/*
 * Creates a saved-search alert from the view's actions and routes every outcome to either the
 * success path or the error path. The alert-creating entry points show loading and call a use case
 * that returns a pair of ids. Success hides loading, tracks, updates the demand-tutorial flag and
 * navigates to the post-created screen when a saved-search id exists. Errors are mapped by cause
 * to view dialogs; some causes retry creation with confirmation set, and unrecognised throwables
 * are logged, tracked and rethrown. The view is read nullably, so UI calls after it detaches have
 * no effect.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.presenter

import com.fenlelia.lantevex.alerts.domain.demands.usecase.AddDemandFromLocationsUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandLocationViewToLocationsWithDescriptionMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.LocationsWithDescriptionToDemandLocationViewMapper
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import com.zalsafen.lantevex.demands.view.IconCreateAlertView
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.demands.view.presenter.IconCreateAlertPresenter
import com.zalsafen.lantevex.demands.view.tracker.CreateAlertTracker
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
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


    override fun onCreateAlertPressed(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        tracker.trackAlertAdded(iconCreateAlertViewModel?.tracking)
        // The first attempt is sent without confirmation so the use case can answer with a cause
        // asking for it; a missing or unparsable totalProperties falls back to toIntOrDefault's
        // default.
        doCreateAlert(iconCreateAlertViewModel, CreateAlertUseCase.Arguments(totalProperties = iconCreateAlertViewModel?.totalProperties.toIntOrDefault(), alertConfirmation = false))
    }

    /**
     * Goes straight to the success path with no ids, so tracking and the tutorial flag run but
     * navToPostCreatedAlert does nothing.
     */
    fun onConfirmReceiveAlertsPressed(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        onDemandCreated(iconCreateAlertViewModel)
    }

    override fun onLoggedIn(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        // After login the request is repeated with confirmation already given and without
        // totalProperties, so Arguments' default is used for that field.
        doCreateAlert(iconCreateAlertViewModel, CreateAlertUseCase.Arguments(alertConfirmation = true))
    }

    private fun doCreateAlert(iconCreateAlertViewModel: IconCreateAlertViewModel?, arguments: CreateAlertUseCase.Arguments) {
        // Any failure, including one thrown by onDemandCreated, is caught below and handed to
        // onErrorCreatingDemand inside the same coroutine.
        launch {
            view?.showLoading()
            try {
                // The use case result is a pair: first is the saved-search id used for navigation
                // and second is the hash id passed along with it.
                val demandInfo = createAlertUseCase.addDemand(arguments)
                onDemandCreated(iconCreateAlertViewModel, demandInfo.first, demandInfo.second)
            } catch (throwable: Throwable) {
                onErrorCreatingDemand(throwable, iconCreateAlertViewModel)
            }
        }
    }

    fun onModifyFiltersPressed(iconCreateAlertViewModel: IconCreateAlertViewModel?, demandId: String) {
        // Opening the filter editor is tracked as a successful creation too, before the tutorial
        // flag is set the same way as in onDemandCreated.
        trackDemandCreated(iconCreateAlertViewModel)
        // The tutorial is hidden when the user has no demands and shown otherwise.
        if (!tutorialSharedPreferences.userHaveDemands())
            tutorialSharedPreferences.hideDemandViewTutorial()
        else
            tutorialSharedPreferences.showDemandViewTutorial()

        navigator.goToModifyDemand(demandId)
    }

    /**
     * Called once the user accepts the location offered by the NeedConfirmationForLocation dialog,
     * so this creates the demand from explicit locations instead of the current search.
     */
    override fun onCreateAlertConfirmation(alertLocation: DemandLocationViewModel, iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        launch {
            view?.showLoading()
            try {
                // A mapping failure goes to the same error handler as a use case failure.
                val locations = demandLocationViewToLocationsWithDescriptionMapper.map(alertLocation)
                val demandInfo = addDemandFromLocationsUseCase.addDemand(locations)
                onDemandCreated(iconCreateAlertViewModel, demandInfo.first, demandInfo.second)
            } catch (throwable: Throwable) {
                onErrorCreatingDemand(throwable, iconCreateAlertViewModel)
            }
        }
    }

    fun onCloseAlert() {
        tracker.trackCloseAlert()
    }

    /**
     * Both ids default to null for callers that have no created demand, which suppresses
     * navigation.
     */
    private fun onDemandCreated(iconCreateAlertViewModel: IconCreateAlertViewModel?, savedSearchId: String? = null, hashId: String? = null) {
        view?.hideLoading()
        // trackDemandCreated launches its own coroutine, so tracking does not delay the tutorial
        // update or navigation that follow.
        trackDemandCreated(iconCreateAlertViewModel)

        if (!tutorialSharedPreferences.userHaveDemands())
            tutorialSharedPreferences.hideDemandViewTutorial()
        else
            tutorialSharedPreferences.showDemandViewTutorial()

        navToPostCreatedAlert(savedSearchId, hashId, iconCreateAlertViewModel)
    }

    fun onErrorCreatingDemand(throwable: Throwable, iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        // Runs in a new coroutine, so when called from another coroutine's catch block it proceeds
        // independently of the caller.
        launch {
            view?.hideLoading()
            when (throwable) {
                is CreateDemandError -> {
                    when (val cause = throwable.errorCause) {
                        CreateDemandError.Cause.NotLoggedIn -> {
                            view?.showLoginDialog()
                        }
                        CreateDemandError.Cause.LocationNoObtained -> {
                            view?.notifyUserHasNotBeenPossibleObtainTheLocation()
                        }
                        is CreateDemandError.Cause.NeedConfirmationForLocation -> {
                            // The cause carries the search type; it is converted back to a view
                            // location so the view can show it and later return it through
                            // onCreateAlertConfirmation.
                            val alertLocation = locationsWithDescriptionToDemandLocationViewMapper.map(cause.searchType)
                            view?.showDialogToConfirmDemandLocation(alertLocation)
                        }
                        // This cause and InvalidSearchType lead to the same warning dialog.
                        CreateDemandError.Cause.CannotInferLocationFromCurrentSearchType -> {
                            view?.showDialogToWarnNoLocationEnough()
                        }
                        CreateDemandError.Cause.InvalidSearchType -> {
                            view?.showDialogToWarnNoLocationEnough()
                        }
                        CreateDemandError.Cause.Unknown -> {
                            view?.showGenericError()
                        }
                        is CreateDemandError.Cause.NeedUserConfirmation -> {
                            try {
                                // The retry passes only alertConfirmation, so the totalProperties
                                // of the original attempt is not forwarded.
                                val demandInfo = createAlertUseCase.addDemand(CreateAlertUseCase.Arguments(alertConfirmation = true))
                                // This retry goes through onDemandCreated like every other
                                // successful creation.
                                onDemandCreated(iconCreateAlertViewModel, demandInfo.first, demandInfo.second)
                            } catch (throwable: Throwable) {
                                // A failed retry re-enters this handler, so its cause is handled
                                // by the same rules.
                                onErrorCreatingDemand(throwable, iconCreateAlertViewModel)
                            }
                        }
                    }
                }
                is UserNoLoggedThrowable -> {
                    // A login failure signalled outside CreateDemandError still opens the login
                    // dialog.
                    view?.showLoginDialog()
                }
                else -> {
                    Timber.e(
                        throwable,
                        "Unexpected error creating a Demand"
                    )
                    // Tracking happens before the rethrow, so the error is recorded even though
                    // the exception leaves this coroutine.
                    tracker.trackAlertError(iconCreateAlertViewModel?.tracking)
                    throw throwable
                }
            }
        }
    }

    private fun navToPostCreatedAlert(savedSearchId: String?, hashId: String? = null, iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        // A null saved-search id, for example from onConfirmReceiveAlertsPressed, means no
        // navigation at all.
        savedSearchId?.let { savedSearchIdNonNull ->
            navigator.goToPostCreatedAlert(
                PostCreatedAlertArguments(
                    savedSearchIdNonNull,
                    iconCreateAlertViewModel?.tracking?.pageType,
                    iconCreateAlertViewModel?.tracking?.alertType,
                    iconCreateAlertViewModel?.tracking?.district,
                    iconCreateAlertViewModel?.tracking?.neighborhood,
                    iconCreateAlertViewModel?.tracking?.locations,
                    iconCreateAlertViewModel?.tracking?.locationRatings,
                    hashId,
                    iconCreateAlertViewModel?.tracking?.totalRatings
                )
            )
        }
    }

    private fun trackDemandCreated(iconCreateAlertViewModel: IconCreateAlertViewModel?) {
        launch {
            // Without a view model nothing is tracked, including the filter check and user
            // attributes below.
            iconCreateAlertViewModel ?: return@launch
            tracker.trackAlertAddedSuccess(iconCreateAlertViewModel.tracking)

            val filter = getFilterUseCase.getFilter()
            // The new-filters event fires only when the current filter's custom ad options do not
            // include ALL.
            if (!filter.customAdOptions.contains(FilterCustomAdOptions.ALL)) {
                tracker.trackAlertWithNewFiltersClicked()
            }

            // User attributes are sent whether or not the filter event fired.
            userCustomAttributesTracker.trackUserAssets()
        }
    }
}
