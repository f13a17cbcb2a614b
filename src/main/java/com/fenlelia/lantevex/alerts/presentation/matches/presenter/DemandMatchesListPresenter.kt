/*
 * Runs the screen that lists properties matched by a saved demand. It loads the matches either
 * from a push payload or from the matched-properties use case, turns them into a view model, shows
 * them or an empty state, and sends tracking events. onGetDemandsMatching stores the demand
 * arguments, and the mapping, tracking, show-all, frequency and edition handlers all read them, so
 * it must run before any of these. Navigation goes through the navigator. Loading, counter and
 * reset work runs in coroutines started with launch.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.presenter

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandFilterDomainMapper
import com.fenlelia.lantevex.alerts.domain.demands.usecase.InitializeFiltersByDemandUseCase
import com.fenlelia.lantevex.alerts.domain.frequency.repository.ShowNewBadgeInChangeFrequencyBannerRepository
import com.fenlelia.lantevex.alerts.domain.matches.usecase.DeleteMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchesCountersUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetPropertiesFromPushUseCase
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.AlertFrequencyArgumentViewMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.DemandViewFrequencyConfigurationArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.tracker.AlertsFrequencyTracker
import com.fenlelia.lantevex.alerts.presentation.matches.DemandMatchesView
import com.fenlelia.lantevex.alerts.presentation.matches.mapper.DemandMatchedFilterDomainMapper
import com.fenlelia.lantevex.alerts.presentation.matches.mapper.DemandsMatchingDomainViewMapper
import com.fenlelia.lantevex.alerts.presentation.matches.model.DemandsMatchingViewModel
import com.fenlelia.lantevex.alerts.presentation.matches.tracker.DemandMatchesListTracker
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.navigation.demands.DemandMatchesListNavigator
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListPush
import com.zalsafen.lantevex.navigation.demands.model.DemandsMatchedListFilter
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationTracking
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import timber.log.Timber

/**
 * The view comes from the base presenter and may be null, so each call is made with a safe call
 * and is skipped when no view is attached.
 */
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
    private val demandViewFrequencyConfigurationArgumentMapper: DemandViewFrequencyConfigurationArgumentMapper,
    private val demandMatchedFilterDomainMapper: DemandMatchedFilterDomainMapper,
    private val alertFrequencyArgumentViewMapper: AlertFrequencyArgumentViewMapper,
    private val demandMatchesListNavigator: DemandMatchesListNavigator,
    private val getPropertiesFromPushUseCase: GetPropertiesFromPushUseCase,
    private val propertyItemViewUiMapper: PropertyItemViewUiMapper
) : BaseCoroutinesPresenter<DemandMatchesView>() {

    /**
     * Set only by onGetDemandsMatching. A handler that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var demand: DemandMatchedListArguments

    /**
     * Makes the show-all-results button visible and fills the bottom-bar badge with the matches
     * counter.
     */
    fun onLoad() {
        launch {
            view?.setShowAllResultsButtonVisible(true)
            try {
                // A null counter is shown as a badge of 0.
                view?.setBottomBarAlertsBadge(getMatchesCountersUseCase.getCounters() ?: 0)
            } catch (throwable: Throwable) {
                // Logs the error and then rethrows it, so the failure still reaches the
                // coroutine's own error handling and is not silently swallowed.
                Timber.e(throwable, "Error deleting matched counters")
                throw throwable
            }
        }
    }

    /**
     * Called each time the observed lifecycle reaches ON_START. Coming back to the screen
     * therefore tracks the list view again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        tracker.trackListViewed()
    }

    /**
     * Shows loading before any work starts. The demand is stored before the branch because both
     * load paths read it later, when they map and track the result.
     */
    fun onGetDemandsMatching(demand: DemandMatchedListArguments) {
        view?.showLoading()
        this.demand = demand
        // If the arguments carry a push payload, the properties come from that push. Otherwise
        // they are fetched by the demand id.
        demand.demandMatchedListPush?.let { push ->
            getPropertiesFromPush(push)
        } ?: run {
            getMatchedProperties()
        }
    }

    private fun getMatchedProperties() {
        launch {
            try {
                val getMatchedProperties = getMatchedPropertiesUseCase.getMatchedProperties(
                    demandId = demand.id
                )
                // The pair holds the view model to render and the raw domain model, which is kept
                // for tracking the load.
                mapDemandMatching(getMatchedProperties).also {
                    onGetDemandsMatchingCompleted(it.first, it.second)
                }
            } catch (throwable: Throwable) {
                onGetDemandsMatchingError(throwable)
            }
        }
    }

    /**
     * Sends the push's property ids in push order, together with its transaction type. Any
     * exception, including one from the index lookup below, ends in the generic error state.
     */
    private fun getPropertiesFromPush(demandMatchedListPush: DemandMatchedListPush) {
        launch {
            try {
                // Fetches the properties from the push.
                val getPropertiesFromPush = getPropertiesFromPushUseCase.execute(
                    demandMatchedListPush.properties.map { property ->
                        property.id
                    },
                    demandMatchedListPush.transactionType
                )

                // Each fetched property takes the match type of the push entry at the same position
                getPropertiesFromPush
                    .searchItemDomainModel
                    .getProperties()
                    .mapIndexed { index, property ->
                        property.copy(matchType = demandMatchedListPush.properties[index].matchType)
                    }
                    .let {
                        // Rebuilds the domain model around the rewritten list, so that mapping and
                        // tracking both see the match types taken from the push.
                        getPropertiesFromPush.copy(it)
                    }.also {
                        mapDemandMatching(it).also {
                            onGetDemandsMatchingCompleted(it.first, it.second)
                        }
                    }
            } catch (throwable: Throwable) {
                onGetDemandsMatchingError(throwable)
            }
        }
    }

    /**
     * The isAddFilterSuggestionVisible flag is worked out from the stored demand's filter, and the
     * title also comes from the stored demand. The properties themselves and their total come from
     * the argument.
     */
    private fun mapDemandMatching(
        properties: PropertiesDomainModel
    ): Pair<DemandsMatchingViewModel, PropertiesDomainModel> {
        val mappedProperties = demandsMatchingDomainViewMapper.mapProperties(
            properties.searchItemDomainModel.getProperties(),
            isAddFilterSuggestionVisible = isAddFilterSuggestionVisible(demand.demandsMatchedListFilter)
        )
        return DemandsMatchingViewModel(
            items = mappedProperties,
            totalProperties = properties.totalProperties,
            title = demand.title
        ) to properties
    }

    /**
     * True only when the demand has no polygon and its mapped filter has no applied filters. For
     * example, an empty polygon with a counter of 0 gives true, while a counter of 2 gives false.
     * Because && short-circuits, the filter is not mapped at all when a polygon is present.
     */
    private fun isAddFilterSuggestionVisible(demandFilter: DemandsMatchedListFilter) =
        (demandFilter.polygon.isNullOrEmpty()
                && demandMatchedFilterDomainMapper.map(demandFilter).appliedFilterCounter == 0)

    /**
     * Deletes the matched properties stored for the given saved-search id. Errors are logged and
     * then rethrown.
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

    /**
     * Inside one coroutine, the steps run in order. First the demand's filter is mapped and used
     * to initialize the search filters. Then the app navigates to properties, and finally the view
     * is closed.
     */
    fun onShowAllResultsClicked() {
        launch {
            val filter = demandMatchedFilterDomainMapper.map(demand.demandsMatchedListFilter)
            initializeFiltersByDemandUseCase.initializeFilterByDemand(filter)
            demandMatchesListNavigator.goToProperties()
            view?.close()
        }
    }

    /**
     * Passes the collected impressions straight to the list tracker.
     */
    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        tracker.trackListItemsMerchan(impressions)
    }

    /**
     * Hides loading, shows the generic error and tracks it. The throwable is logged only when one
     * is given, because it defaults to null.
     */
    private fun onGetDemandsMatchingError(throwable: Throwable? = null) {
        view?.hideLoading()
        view?.showGenericError()
        tracker.trackGenericError()
        throwable?.let { Timber.e(it, "Error when getting matching demands") }
    }

    /**
     * The banner-badge flag is set to true only when there is at least one item. Loading is hidden
     * and the load is tracked in both the filled and the empty case.
     */
    private fun onGetDemandsMatchingCompleted(
        demandsMatching: DemandsMatchingViewModel,
        properties: PropertiesDomainModel
    ) {
        if (demandsMatching.items.isNotEmpty()) {
            showNewBadgeInChangeFrequencyBannerRepository.shown = true
            view?.renderData(demandsMatching)
        } else {
            view?.renderEmptyData()
        }

        view?.hideLoading()
        trackListMatchesLoaded(properties)
    }

    /**
     * The stored demand filter is mapped twice: first to the matched-filter form, then to the form
     * the tracker expects.
     */
    private fun trackListMatchesLoaded(propertiesDomainModel: PropertiesDomainModel) {
        val filter = demandMatchedFilterDomainMapper.map(demand.demandsMatchedListFilter)
        tracker.trackListMatchesLoaded(filterDomainModelMapper.map(filter), propertiesDomainModel)
    }

    /**
     * Tracks the press before navigating. The navigation argument combines the demand id with the
     * demand's frequency mapped to its argument form.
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
     * Passes the caller's launcher through, so the edition screen's result returns to that
     * launcher.
     */
    fun onApplyFiltersToAlert(registerForResult: ActivityResultLauncher<Intent>) {
        demandMatchesListNavigator.openDemandEdition(demand.id, registerForResult)
    }

    fun onBackPressed() {
        demandMatchesListNavigator.goToMyDemands()
    }

    /**
     * Tracks the share and then opens sharing with the model's generic text and title.
     */
    fun onSharePressed(share: PropertyIconSharePresentationModel) {
        alertsFrequencyTracker.trackShareInListing(share.iconShareTrackModel)
        demandMatchesListNavigator.goToShare(
            ShareArgument(
                text = share.genericSharing.text,
                title = share.title
            )
        )
    }

    fun onPropertyClick(propertyKey: PropertyKeyPresentationModel) {
        demandMatchesListNavigator.goToPropertySingleDetail(propertyKey)
    }

    /**
     * The viewed and favorite flags are both read from the item itself.
     */
    fun mapToPropertyCardUiModel(item: ItemPresentationModel.Property) =
        propertyItemViewUiMapper.map(
            propertyItemPresentationModel = item,
            isPropertyViewed = item.isViewed,
            isPropertyFavorite = item.favoriteIcon.isSelected
        )

    /**
     * Forwards the favorite arguments to the partial-remove navigation.
     */
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        demandMatchesListNavigator.goToFavoritePartialRemove(arguments)
    }

    /**
     * Updates the favorite icon on the view to its unselected state.
     */
    fun onFavoriteRemoved(unselectedModel: FavoriteIconPresentationModel.UnSelected) {
        view?.changeStatusFavorite(unselectedModel)
    }

    /**
     * Updates the icon first, then opens the assignation flow for the new favorite.
     */
    fun onFavoriteAdded(selectedModel: FavoriteIconPresentationModel.Selected) {
        view?.changeStatusFavorite(selectedModel)
        demandMatchesListNavigator.goToNewFavoriteAssignation(getFavoriteAssignationArguments(selectedModel))
    }

    /**
     * Asks the view to confirm removal, giving it the selected icon and the assignation arguments
     * built from it.
     */
    fun onAskForRemoveFavoriteConfirmation(selectedModel: FavoriteIconPresentationModel.Selected) {
        view?.onAskForRemoveFavoriteConfirmation(
            ConfirmRemoveFavoritePresentationModel(
                iconPresentationModel = selectedModel,
                favoriteAssignationArguments = getFavoriteAssignationArguments(selectedModel)
            )
        )
    }

    /**
     * Tracking uses the channel's rawValue and the pageType's name.
     */
    private fun getFavoriteAssignationArguments(favoriteIconSelected: FavoriteIconPresentationModel.Selected) =
        FavoriteAssignationArguments(
            favoriteId = favoriteIconSelected.favoriteId,
            tracking = FavoriteAssignationTracking(
                channel = favoriteIconSelected.trackingModel.channel.rawValue,
                pageType = favoriteIconSelected.trackingModel.pageType.name
            )
        )
}
