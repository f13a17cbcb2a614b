/*
 * Loads, shows and tracks the properties that matched one saved demand, and handles the screen's
 * actions on that demand. onGetDemandsMatching stores the demand arguments in `demand`. It then
 * fetches properties either by the ids in a push payload or by the demand id. mapDemandMatching
 * turns them into a view model, and onGetDemandsMatchingCompleted renders it and sends tracking.
 * Most actions read `demand`, so onGetDemandsMatching must run before onFrequencyUpdated,
 * onShowAllResultsClicked, onConfigureFrequencyPressed, onApplyFiltersToAlert or any loading path.
 */
package com.zalsafen.lantevex.demands.match.view.presenter

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.demands.domain.mapper.DemandFilterDomainMapper
import com.zalsafen.lantevex.demands.domain.usecase.InitializeFiltersByDemandUseCase
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.AlertFrequencyArgumentViewMapper
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.AlertFrequencyViewArgumentMapper
import com.zalsafen.lantevex.demands.frequency.view.tracker.AlertsFrequencyTracker
import com.zalsafen.lantevex.demands.match.view.DemandMatchesView
import com.zalsafen.lantevex.demands.match.view.mapper.DemandMatchedFilterDomainMapper
import com.zalsafen.lantevex.demands.match.view.model.DemandsMatchingViewModel
import com.zalsafen.lantevex.demands.match.view.model.mapper.DemandViewFrequencyConfigurationArgumentMapper
import com.zalsafen.lantevex.demands.match.view.model.mapper.DemandsMatchingDomainViewMapper
import com.zalsafen.lantevex.demands.match.view.model.repository.ShowNewBadgeInChangeFrequencyBannerRepository
import com.zalsafen.lantevex.demands.match.view.tracker.DemandMatchesListTracker
import com.zalsafen.lantevex.matches.domain.usecase.DeleteMatchedPropertiesUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchedPropertiesUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchesCountersUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetPropertiesFromPushUseCase
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigator
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListPush
import com.zalsafen.lantevex.navigation.demands.model.DemandsMatchedListFilter
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import timber.log.Timber

class DemandMatchesListPresenter(
    private val initializeFiltersByDemandUseCase: InitializeFiltersByDemandUseCase,
    private val demandsMatchingDomainViewMapper: DemandsMatchingDomainViewMapper,
    private val tracker: DemandMatchesListTracker,
    private val getMatchedPropertiesUseCase: GetMatchedPropertiesUseCase,
    private val deleteMatchedPropertiesUseCase: DeleteMatchedPropertiesUseCase,
    private val getMatchesCountersUseCase: GetMatchesCountersUseCase,
    private val filterDomainModelMapper: DemandFilterDomainMapper,
    private val showNewBadgeInChangeFrequencyBannerRepository: ShowNewBadgeInChangeFrequencyBannerRepository,
    private val alertsFrequencyTracker: AlertsFrequencyTracker,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val demandViewFrequencyConfigurationArgumentMapper: DemandViewFrequencyConfigurationArgumentMapper,
    private val demandMatchedFilterDomainMapper: DemandMatchedFilterDomainMapper,
    private val alertFrequencyViewArgumentMapper: AlertFrequencyViewArgumentMapper,
    private val alertFrequencyArgumentViewMapper: AlertFrequencyArgumentViewMapper,
    private val demandMatchesListNavigator: DemandMatchesListNavigator,
    private val getPropertiesFromPushUseCase: GetPropertiesFromPushUseCase
) : BaseCoroutinesPresenter<DemandMatchesView>() {

    /**
     * Set only by onGetDemandsMatching and replaced by a copy in onFrequencyUpdated. Reading it
     * before the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var demand: DemandMatchedListArguments

    /**
     * Shows the "all results" button first, then sets the bottom bar badge from the counters. A
     * null counter result shows as 0.
     */
    fun onLoad() {
        launch {
            view?.setShowAllResultsButtonVisible(true)

            try {
                val counters = getMatchesCountersUseCase.getCounters()
                view?.setBottomBarAlertsBadge(counters ?: 0)
            } catch (throwable: Throwable) {
                // The error is logged and then rethrown, so the failure still reaches the
                // coroutine's own error handling instead of being swallowed here.
                Timber.e(throwable, "Error deleting matched counters")
                throw throwable
            }

        }
    }

    /**
     * The new frequency is stored in `demand` before building the item, so later list mappings and
     * the configuration screen use the updated value.
     */
    fun onFrequencyUpdated(newFrequency: AlertFrequency) {
        launch {
            demand = demand.copy(
                frequency = alertFrequencyViewArgumentMapper.map(newFrequency)
            )
            // Maps the stored argument back to view form to build the banner item. The "new" badge
            // shows only while the repository flag is unset.
            val frequencyItem = demandsMatchingDomainViewMapper.mapFrequency(
                alertFrequencyArgumentViewMapper.map(demand.frequency),
                showNewBadgeInChangeFrequencyBanner = !showNewBadgeInChangeFrequencyBannerRepository.shown,
                isUserLogged = isUserLoggedUseCase.userIsLogged()
            )

            // The mapper may return null, and then the view is not updated.
            frequencyItem?.let { view?.onFrequencyUpdated(frequencyItem) }
        }
    }

    /**
     * Runs only when this presenter is registered as a lifecycle observer, and then on every
     * ON_START, so a return from the background counts as another view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        tracker.trackListViewed()
    }

    fun onGetDemandsMatching(demand: DemandMatchedListArguments) {
        // Loading is shown synchronously, before either asynchronous load starts. Both paths end
        // by hiding it, on success or on error.
        view?.showLoading()
        this.demand = demand
        // A push payload takes precedence. The demand id is used to fetch matches only when there
        // is no push.
        demand.demandMatchedListPush?.let { matchedPush ->
            getPropertiesFromPush(matchedPush)
        } ?: run {
            getMatchedProperties()
        }
    }

    private fun getMatchedProperties() {
        launch {
            try {
                // Any failure in the fetch or the mapping ends in the generic error state.
                val matchedProperties = getMatchedPropertiesUseCase.getMatchedProperties(demand.id)
                val viewModel = mapDemandMatching(matchedProperties, isUserLoggedUseCase.userIsLogged())
                onGetDemandsMatchingCompleted(viewModel.first, viewModel.second)
            } catch (throwable: Throwable) {
                onGetDemandsMatchingError(throwable)
            }
        }
    }

    private fun getPropertiesFromPush(matchedProperties: DemandMatchedListPush) {
        launch {
            try {
                // Only the ids of the push entries are sent, together with the push's transaction
                // type.
                val pushProperties = getPropertiesFromPushUseCase.execute(
                    matchedProperties.properties.map { it.id },
                    matchedProperties.transactionType
                )

                val isLoggedIn = isUserLoggedUseCase.userIsLogged()

                // Each property takes the match type of the push entry at the same position
                val properties = pushProperties.let {
                    // Index-based lookup relies on the fetched list having the same order and no
                    // more items than the push entries. An extra item makes the lookup throw, and
                    // that lands in the catch below as a generic error.
                    val properties = it.searchItemDomainModel.getProperties().mapIndexed { index, property ->
                        property.copy(matchType = matchedProperties.properties[index].matchType)
                    }

                    it.copy(searchItemDomainModel = properties)
                }
                val viewModel = mapDemandMatching(properties, isLoggedIn)
                onGetDemandsMatchingCompleted(viewModel.first, viewModel.second)
            } catch (throwable: Throwable) {
                onGetDemandsMatchingError(throwable)
            }
        }
    }

    /**
     * Returns the view model together with the unmapped domain model, so the completion step can
     * render the first and send the second to tracking.
     */
    private fun mapDemandMatching(
        propertiesDomainModel: PropertiesDomainModel,
        isLoggedIn: Boolean
    ): Pair<DemandsMatchingViewModel, PropertiesDomainModel> {
        val properties = propertiesDomainModel.searchItemDomainModel.getProperties()
        val demandsMatching = demandsMatchingDomainViewMapper.mapProperties(
            properties = properties,
            showNewBadgeInChangeFrequencyBanner = !showNewBadgeInChangeFrequencyBannerRepository.shown,
            alertFrequencyArgument = alertFrequencyArgumentViewMapper.map(demand.frequency),
            isUserLogged = isLoggedIn,
            isAddFilterSuggestionVisible = isAddFilterSuggestionVisible(demand.demandsMatchedListFilter)
        )
        return DemandsMatchingViewModel(
            items = demandsMatching,
            totalProperties = propertiesDomainModel.totalProperties,
            title = demand.title
        ) to propertiesDomainModel
    }

    /**
     * The suggestion is shown only for a demand with no polygon and no applied advanced filters.
     * An empty polygon with a counter of 0 gives true. A counter of 2, or any polygon, gives
     * false.
     */
    private fun isAddFilterSuggestionVisible(demandsMatchedListFilter: DemandsMatchedListFilter): Boolean {
        val hasMapFilters = !demandsMatchedListFilter.polygon.isNullOrEmpty()

        if (hasMapFilters) {
            return false
        }

        val advancedFiltersSize = demandMatchedFilterDomainMapper.map(demandsMatchedListFilter).appliedFilterCounter
        return advancedFiltersSize == 0
    }

    /**
     * Fire-and-forget: errors are logged and rethrown, and nothing is shown on the view.
     */
    fun resetMatchedCounters(savedSearchId: String) {
        launch {
            try {
                deleteMatchedPropertiesUseCase.deleteMatchedProperties(savedSearchId)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error deleting matches counters")
                throw throwable
            }
        }
    }

    fun onShowAllResultsClicked() {
        launch {
            // The filter is initialized before navigating, so the properties screen opens with the
            // demand's filters. The view then closes itself.
            val filter = demandMatchedFilterDomainMapper.map(demand.demandsMatchedListFilter)
            initializeFiltersByDemandUseCase.initializeFilterByDemand(filter)
            demandMatchesListNavigator.goToProperties()
            view?.close()
        }
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemViewModel>>) {
        tracker.trackListItemsMerchan(impressions)
    }

    /**
     * Hides loading, shows the generic error and tracks it. Logging happens only when a throwable
     * is given.
     */
    private fun onGetDemandsMatchingError(throwable: Throwable?) {
        view?.hideLoading()
        view?.showGenericError()
        tracker.trackGenericError()
        throwable?.let { Timber.e(it, "Error when getting matching demands") }
    }

    private fun onGetDemandsMatchingCompleted(
        demandsMatching: DemandsMatchingViewModel,
        lantevexPropertiesDomainModel: PropertiesDomainModel
    ) {
        // The badge flag is set only once a non-empty list is rendered, so an empty result leaves
        // the "new" badge pending for a later load.
        if (demandsMatching.items.isNotEmpty()) {
            showNewBadgeInChangeFrequencyBannerRepository.shown = true
            view?.renderData(demandsMatching)
        } else {
            view?.renderEmptyData()
        }

        // Loading is hidden and the list is tracked in both branches, empty or not.
        view?.hideLoading()
        trackListMatchesLoaded(lantevexPropertiesDomainModel)
    }

    /**
     * Converts the demand's filter in two steps, first to its domain form and then to the form the
     * tracker expects.
     */
    private fun trackListMatchesLoaded(propertiesDomainModel: PropertiesDomainModel) {
        val jsonFilterDomainModel = demandMatchedFilterDomainMapper.map(demand.demandsMatchedListFilter)
        val filterDomainModel = filterDomainModelMapper.map(jsonFilterDomainModel)
        tracker.trackListMatchesLoaded(filterDomainModel, propertiesDomainModel)
    }

    /**
     * Tracks the press, then opens frequency configuration with the demand id and its current
     * frequency in view form.
     */
    fun onConfigureFrequencyPressed() {
        alertsFrequencyTracker.trackConfigureFrequencyFromMyMatchesPressed()
        demandMatchesListNavigator.goToAlertFrequencyConfiguration(
            demandViewFrequencyConfigurationArgumentMapper.map(
                demand.id,
                alertFrequencyArgumentViewMapper.map(demand.frequency)
            )
        )
    }

    /**
     * The launcher is passed through so that the edition screen's result comes back to the caller
     * that registered it.
     */
    fun onApplyFiltersToAlert(registerForResult: ActivityResultLauncher<Intent>) {
        demandMatchesListNavigator.openDemandEdition(
            demand.id,
            registerForResult = registerForResult
        )
    }

    fun onBackPressed() {
        demandMatchesListNavigator.goToMyDemands()
    }

    /**
     * Tracks the share before opening it. The share payload takes its text from the generic
     * sharing data and its subject from the property title.
     */
    fun onSharePressed(share: PropertyIconSharePresentationModel) {
        alertsFrequencyTracker.trackShareInListing(share.iconShareTrackModel)
        demandMatchesListNavigator.goToShare(ShareArgument(share.genericSharing.text, share.title))
    }

    fun onPropertyClick(propertyKey: PropertyKeyPresentationModel) {
        demandMatchesListNavigator.goToPropertySingleDetail(propertyKey)
    }
}
