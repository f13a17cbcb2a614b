/*
 * Loads the saved filter to show a summary of the selected filters, then creates a demand (alert)
 * by one of three paths: a button press, a retry after login with implicit login set, or a
 * confirmed location mapped and added directly. Every successful path ends in onDemandCreated and
 * every failure in onErrorCreatingDemand. Each async call shows loading first and hides it in its
 * success or error callback. The view is nullable, so each view call is skipped while no view is
 * attached.
 */
package com.zalsafen.lantevex.demands.view.presenter

import com.zalsafen.lantevex.abtestingbase.feature.AaTestFeature
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.demands.data.datasource.api.throwable.ErrorNoMinLocationDemandThrowable
import com.zalsafen.lantevex.demands.domain.mapper.LocationsWithDescriptionToDemandLocationViewMapper
import com.zalsafen.lantevex.demands.domain.usecase.AddDemandFromLocationsUseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import com.zalsafen.lantevex.demands.domain.usecase.CreateDemandError
import com.zalsafen.lantevex.demands.domain.usecase.CreateDemandError.Cause
import com.zalsafen.lantevex.demands.view.ModuleCreateAlertView
import com.zalsafen.lantevex.demands.view.model.ModuleCreateAlertViewModel
import com.zalsafen.lantevex.demands.view.model.mapper.CreateAlertFullModalViewMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandLocationViewToLocationsWithDescriptionMapper
import com.zalsafen.lantevex.demands.view.navigator.IconCreateAlertNavigator
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.account.AuthNavigator
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.properties.view.viewcomponents.tutorial.TutorialSharedPreferences
import com.zalsafen.lantevex.searches.view.model.mapper.FilterDescriptionViewModelMapper

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

class ModuleCreateAlertInstalledPresenter(
    private val addDemandFromLocationsUseCase: AddDemandFromLocationsUseCase,
    private val tutorialSharedPreferences: TutorialSharedPreferences,
    private val createAlertUseCase: CreateAlertUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val demandLocationViewToLocationsWithDescriptionMapper: DemandLocationViewToLocationsWithDescriptionMapper,
    private val locationsWithDescriptionToDemandLocationViewMapper: LocationsWithDescriptionToDemandLocationViewMapper,
    private val createAlertFullModalViewMapper: CreateAlertFullModalViewMapper,
    private val filterDescriptionViewModelMapper: FilterDescriptionViewModelMapper,
    private val navigator: IconCreateAlertNavigator,
    private val aaTestFeature: AaTestFeature,
    private val authNavigator: AuthNavigator
) : BaseRxPresenter<ModuleCreateAlertView>(),
    ModuleCreateAlertPresenter {

    /**
     * The add-alert action is enabled straight away, without waiting for the filter summary
     * started by renderView to finish loading.
     */
    override fun onViewShown() {
        renderView()
        view?.enableAddAlert()
    }

    override fun renderView() {
        view?.showLoading()
        // A failure here only hides the loading indicator, so no error is shown and any earlier
        // filter summary stays on screen.
        getFilterUseCase.getFilterRx()
            .execute(
                { onSubtitleObtained(it) },
                { onErrorObtainingSubtitle() }
            )
    }

    private fun onSubtitleObtained(model: FilterDomainModel) {
        view?.drawFiltersSelected(filterDescriptionViewModelMapper.map(model))
        view?.hideLoading()
    }

    private fun onErrorObtainingSubtitle() {
        view?.hideLoading()
    }

    override fun onCreateAlertPressed(model: ModuleCreateAlertViewModel?) {
        aaTestFeature.isEnabled()
        // Explicit creation passes isImplicitLogin = false, while onLoggedIn sends the same
        // request with true.
        doCreateAlert(
            model = model,
            arguments = CreateAlertUseCase.Arguments(
                isImplicitLogin = false
            )
        )
    }

    override fun onConfirmReceiveAlertsPressed(model: ModuleCreateAlertViewModel?) {
        // Confirming runs no use case and goes straight to the success handling, so the banner and
        // tutorial flag update without a new request.
        onDemandCreated(model)
    }

    override fun onLoggedIn(model: ModuleCreateAlertViewModel?) {
        doCreateAlert(
            model = model,
            arguments = CreateAlertUseCase.Arguments(
                isImplicitLogin = true
            )
        )
    }

    /**
     * Holds the create request shared by onCreateAlertPressed and onLoggedIn; model is only
     * carried through to the callbacks.
     */
    private fun doCreateAlert(
        model: ModuleCreateAlertViewModel?,
        arguments: CreateAlertUseCase.Arguments
    ) {
        view?.showLoading()
        createAlertUseCase.addDemand(arguments)
            .execute(
                { onDemandCreated(model) },
                { throwable -> onErrorCreatingDemand(throwable, model) }
            )
    }

    override fun onModifyFiltersPressed(
        model: ModuleCreateAlertViewModel?,
        demandId: String
    ) {
        // Applies the same tutorial rule as onDemandCreated: users with no demands get the
        // demand-view tutorial hidden, others get it shown. Navigation happens in either case.
        if (!tutorialSharedPreferences.userHaveDemands()) {
            tutorialSharedPreferences.hideDemandViewTutorial()
        } else {
            tutorialSharedPreferences.showDemandViewTutorial()
        }

        navigator.goToModifyDemand(demandId)
    }

    override fun onCreateAlertConfirmation(
        alertLocation: DemandLocationViewModel,
        model: ModuleCreateAlertViewModel?
    ) {
        view?.showLoading()
        // fromCallable defers the mapping until subscription, so an exception thrown by the mapper
        // reaches onErrorCreatingDemand like a failed add. The Completable from addDemand then
        // drives the success callback.
        Single
            .fromCallable { demandLocationViewToLocationsWithDescriptionMapper.map(alertLocation) }
            .flatMapCompletable { addDemandFromLocationsUseCase.addDemand(it) }
            .execute(
                { onDemandCreated(model) },
                { throwable -> onErrorCreatingDemand(throwable, model) }
            )
    }

    private fun onDemandCreated(model: ModuleCreateAlertViewModel?) {
        view?.hideLoading()

        // The check runs after the demand was created, so it reflects the user's demands at that
        // point.
        if (!tutorialSharedPreferences.userHaveDemands()) {
            tutorialSharedPreferences.hideDemandViewTutorial()
        } else {
            tutorialSharedPreferences.showDemandViewTutorial()
        }

        view?.showAlertCreatedBanner()
    }

    fun onErrorCreatingDemand(throwable: Throwable, model: ModuleCreateAlertViewModel?) {
        view?.hideLoading()
        // Every path hides loading first, including the branches that then start more work or show
        // dialogs.
        if (throwable is CreateDemandError) {
            val createDemandCause = throwable.errorCause
            when (createDemandCause) {
                // Shows the login dialog and also opens the login flow with the create-alert
                // benefits screen; onLoggedIn is the entry point that repeats the request with
                // implicit login.
                Cause.NotLoggedIn -> {
                    view?.showLoginDialog()
                    authNavigator.showLogin(InitialFragmentType.BenefitsCreateAlert)
                }
                Cause.LocationNoObtained -> {
                    view?.notifyUserHasNotBeenPossibleObtainTheLocation()
                }
                // Both causes show the same dialog as ErrorNoMinLocationDemandThrowable below.
                Cause.CannotInferLocationFromCurrentSearchType -> {
                    view?.showDialogToWarnNoLocationEnough()
                }
                Cause.InvalidSearchType -> {
                    view?.showDialogToWarnNoLocationEnough()
                }
                is Cause.NeedConfirmationForLocation -> {
                    // The cause carries the search type, which is mapped to the location shown for
                    // the user to confirm.
                    view?.showDialogToConfirmDemandLocation(
                        locationsWithDescriptionToDemandLocationViewMapper.map(createDemandCause.searchType)
                    )
                }
                is Cause.NeedUserConfirmation -> {
                    // Creates the demand with implicit login and pairs its id with the confirmation modal model
                    createAlertUseCase.addDemand(CreateAlertUseCase.Arguments(true))
                        .zipWith(
                            Single.fromCallable {
                                // The modal model is built from the filter carried by the cause,
                                // in the same Single chain as the implicit-login request.
                                createAlertFullModalViewMapper.map(createDemandCause.filterDomainModel, -1)
                            }
                        ) { strings, model -> Pair(strings, model) }
                        .execute(
                            {
                                // The pair holds the request result first and the modal model
                                // second, so the arguments are passed in reverse order. Loading is
                                // not shown again during this request.
                                view?.showCreateAlertConfirmation(it.second, it.first)
                            },
                            {
                                // Errors from this retry go back through this handler, so another
                                // NeedUserConfirmation cause starts the same request again.
                                onErrorCreatingDemand(it, model)
                            }
                        )
                }
                else -> {
                }
            }
        } else if (throwable is ErrorNoMinLocationDemandThrowable) {
            // This error type is outside CreateDemandError but gets the same warning as the
            // location causes.
            view?.showDialogToWarnNoLocationEnough()
        } else {
            // Any other throwable is logged and shown as a generic error; CreateDemandError causes
            // that match no branch only hide loading.
            Timber.e(throwable, "Unexpected error creating a Demand")
            view?.showGenericError()
        }
    }
}
