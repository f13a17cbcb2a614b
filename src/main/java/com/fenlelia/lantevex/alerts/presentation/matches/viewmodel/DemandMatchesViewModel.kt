/*
 * Drives the screen that lists properties matched to one saved alert, turning user events into UI
 * states and one-off side effects. onGetDemandsMatching stores the arguments and loads either the
 * properties named by a push or the alert's matches. The result is mapped into a presentation
 * model, cached in a field, and emitted as Loaded or Empty, after which the load is tracked and
 * the alert's match counters are deleted. Later favorite changes and filter applications edit that
 * cached model and re-emit it, while the feedback helpers only add or clear a message on a Loaded
 * state. Anything that reads the arguments needs onGetDemandsMatching to have run first.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.viewmodel

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandFilterDomainMapper
import com.fenlelia.lantevex.alerts.domain.demands.usecase.InitializeFiltersByDemandUseCase
import com.fenlelia.lantevex.alerts.domain.frequency.repository.ShowNewBadgeInChangeFrequencyBannerRepository
import com.fenlelia.lantevex.alerts.domain.matches.usecase.DeleteMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchesCountersUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetPropertiesFromPushUseCase
import com.fenlelia.lantevex.alerts.presentation.frequency.tracker.AlertsFrequencyTracker
import com.fenlelia.lantevex.alerts.presentation.matches.mapper.DemandMatchedFilterDomainMapper
import com.fenlelia.lantevex.alerts.presentation.matches.mapper.DemandsMatchingDomainPresentationMapper
import com.fenlelia.lantevex.alerts.presentation.matches.model.DemandsMatchingPresentationModel
import com.fenlelia.lantevex.alerts.presentation.matches.tracker.DemandMatchesListTracker
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListPush
import com.zalsafen.lantevex.navigation.demands.model.DemandsMatchedListFilter
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import timber.log.Timber

/**
 * The error type is Unit, so an error state carries no detail; failures are only logged and
 * tracked.
 */
internal class DemandMatchesViewModel(
    private val stringProvider: StringProvider,
    private val initializeFiltersByDemandUseCase: InitializeFiltersByDemandUseCase,
    private val demandsMatchingDomainPresentationMapper: DemandsMatchingDomainPresentationMapper,
    private val tracker: DemandMatchesListTracker,
    private val getMatchedPropertiesUseCase: GetMatchedPropertiesUseCase,
    private val deleteMatchedPropertiesUseCase: DeleteMatchedPropertiesUseCase,
    private val getMatchesCountersUseCase: GetMatchesCountersUseCase,
    private val filterDomainModelMapper: DemandFilterDomainMapper,
    private val showNewBadgeInChangeFrequencyBannerRepository: ShowNewBadgeInChangeFrequencyBannerRepository,
    private val alertsFrequencyTracker: AlertsFrequencyTracker,
    private val demandMatchedFilterDomainMapper: DemandMatchedFilterDomainMapper,
    private val getPropertiesFromPushUseCase: GetPropertiesFromPushUseCase
) : BaseViewModel<Unit, MatchesSideEffect, MatchesUiState>() {

    /**
     * Set only by onGetDemandsMatching; any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: DemandMatchedListArguments
    /**
     * Null until the first mapping. changeStatusFavorite emits nothing while it is null, and both
     * it and onFiltersApplied rewrite it so later edits start from the current items.
     */
    private var demandsMatchingPresentationModel: DemandsMatchingPresentationModel? = null

    fun onLoad() {
        launch {
            tracker.trackListViewed()
            try {
                val matchesCounters = getMatchesCountersUseCase.getCounters()
                // A null counter becomes 0, so a badge update is emitted after every successful
                // fetch.
                emitSideEffect(
                    MatchesSideEffect.BottomBarAlertsBadgeUpdate(matchesCounters ?: 0)
                )
            } catch (e: Throwable) {
                Timber.e(e, "Error deleting matched counters")
                // The error is logged and rethrown, so it still reaches whatever handling launch
                // applies, and no badge update is sent.
                throw e
            }
        }
    }

    fun onGetDemandsMatching(arguments: DemandMatchedListArguments) {
        // Loading is emitted before any work so the screen shows progress while either fetch runs.
        emitSuccess(MatchesUiState.Loading)
        // Stored before a load starts because both loaders, the mapping and the tracking read it.
        this.arguments = arguments
        // getPropertiesFromPush returns Unit, so the let result is never null and the elvis branch
        // runs only when there is no push; exactly one loader starts per call.
        arguments.demandMatchedListPush?.let { push -> getPropertiesFromPush(push) }
            ?: getMatchedProperties()
    }

    fun onApplyFiltersToAlert(registerForResult: ActivityResultLauncher<Intent>) {
        val id = arguments.id
        // The caller's launcher travels inside the side effect so the view can open the edition
        // screen for a result.
        emitSideEffect(MatchesSideEffect.Navigation.GoToDemandEdition(id, registerForResult))
    }

    fun onBackPressed() {
        emitSideEffect(MatchesSideEffect.Navigation.GoToDemands)
    }

    fun onSharePressed(share: PropertyIconSharePresentationModel) {
        // Tracked before the navigation is emitted; only the generic sharing text and the title
        // reach the share screen.
        alertsFrequencyTracker.trackShareInListing(share.iconShareTrackModel)
        val shareArgument = ShareArgument(
            genericSharingText = share.genericSharing.text,
            title = share.title
        )
        emitSideEffect(MatchesSideEffect.Navigation.GoToShare(shareArgument))
    }

    fun onPropertyClick(propertyKey: PropertyKeyPresentationModel) {
        emitSideEffect(MatchesSideEffect.Navigation.GoToPropertySingleDetail(propertyKey))
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        emitSideEffect(MatchesSideEffect.Navigation.GoToFavoritePartialRemove(arguments))
    }

    fun onFavoriteRemoved(unselectedModel: FavoriteIconPresentationModel.UnSelected) {
        // A null favorite id switches the matching card's icon to unselected.
        changeStatusFavorite(unselectedModel.propertyKey, null)
    }

    /**
     * Acts only while the current state is a Success holding Loaded; in Loading, Empty or error
     * states the call is ignored.
     */
    fun onFiltersApplied() {
        (_state.value as? UiState.Success)?.data?.let { state ->
            when (state) {
                is MatchesUiState.Loaded -> {
                    // The filter suggestion card is dropped because filters have now been applied
                    // to the alert. Both the emitted state and the stored presentation model drop
                    // the card.
                    val newItems = state.presentationModel.items
                        .filterNot { it is AlertsFiltersSuggestionUiModel }
                    // The cache is filtered as well, because changeStatusFavorite re-emits from
                    // the cache and would otherwise bring the suggestion card back.
                    demandsMatchingPresentationModel = demandsMatchingPresentationModel?.let { cached ->
                        cached.copy(items = cached.items.filterNot { it is AlertsFiltersSuggestionUiModel })
                    }
                    val feedback = MatchesFeedback(
                        title = null,
                        content = stringProvider.getString(R.string.demands_add_filters_feedback)
                    )
                    emitSuccess(
                        state.copy(
                            presentationModel = state.presentationModel.copy(items = newItems),
                            feedback = feedback
                        )
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Clears the message by copying the Loaded state with null feedback; the items stay as they
     * are.
     */
    fun onHideFeedback() {
        (_state.value as? UiState.Success)?.data?.let { state ->
            when (state) {
                is MatchesUiState.Loaded -> {
                    emitSuccess(
                        state.copy(feedback = null)
                    )
                }
                else -> { /* Nothing */ }
            }
        }
    }

    /**
     * Shows the contact error title and description over the list. Each helper sets a single
     * feedback, so a newer call replaces this one.
     */
    fun showContactMessageNoSent() {
        (_state.value as? UiState.Success)?.data?.let { state ->
            when (state) {
                is MatchesUiState.Loaded -> {
                    val feedback = MatchesFeedback(
                        title = stringProvider.getString(
                            com.fenlelia.lantevex.contact.ui.components.R.string.contact_message_error_sent_title
                        ),
                        content = stringProvider.getString(
                            com.fenlelia.lantevex.contact.ui.components.R.string.contact_message_error_sent_description
                        )
                    )
                    emitSuccess(
                        state.copy(feedback = feedback)
                    )
                }
                else -> { /* Nothing */ }
            }
        }
    }

    /**
     * Same Loaded-only pattern, with a content-only message for an empty assignation.
     */
    fun showFavoriteEmptyAssignationFeedback() {
        (_state.value as? UiState.Success)?.data?.let { state ->
            when (state) {
                is MatchesUiState.Loaded -> {
                    val feedback = MatchesFeedback(
                        title = null,
                        content = stringProvider.getString(
                            com.zalsafen.lantevex.baseui.R.string.favorite_empty_assignation_success_feedback
                        )
                    )
                    emitSuccess(
                        state.copy(feedback = feedback)
                    )
                }
                else -> { /* Nothing */ }
            }
        }
    }

    /**
     * Content-only message for multiple assignations; ignored unless the state is Loaded.
     */
    fun showMultipleAssignationFeedback() {
        (_state.value as? UiState.Success)?.data?.let { state ->
            when (state) {
                is MatchesUiState.Loaded -> {
                    val feedback = MatchesFeedback(
                        title = null,
                        content = stringProvider.getString(
                            com.zalsafen.lantevex.baseui.R.string.favorite_multiple_assignations_success_feedback
                        )
                    )
                    emitSuccess(
                        state.copy(feedback = feedback)
                    )
                }
                else -> { /* Nothing */ }
            }
        }
    }

    /**
     * listName is passed as the format argument of the single-assignation string.
     */
    fun showSingleAssignationFeedback(listName: String) {
        (_state.value as? UiState.Success)?.data?.let { state ->
            when (state) {
                is MatchesUiState.Loaded -> {
                    val feedback = MatchesFeedback(
                        title = null,
                        content = stringProvider.getString(
                            com.zalsafen.lantevex.baseui.R.string.favorite_single_assignation_success_feedback,
                            listName
                        )
                    )
                    emitSuccess(
                        state.copy(feedback = feedback)
                    )
                }
                else -> { /* Nothing */ }
            }
        }
    }

    fun onFavoriteAdded(presentationModel: FavoriteAddedPresentationModel) {
        // The icon is switched to selected with the new favorite id before navigating, so the list
        // already shows the favorite when the assignation screen opens.
        changeStatusFavorite(
            presentationModel.selectedModel.propertyKey,
            presentationModel.selectedModel.favoriteId
        )
        emitSideEffect(MatchesSideEffect.Navigation.GoToNewFavoriteAssignation(presentationModel.arguments))
    }

    fun goToContactForm(input: ContactArguments) {
        emitSideEffect(MatchesSideEffect.Navigation.GoToContactForm(input))
    }

    fun goToCallPhone(phoneNumber: String) {
        emitSideEffect(MatchesSideEffect.Navigation.GoToCallPhone(phoneNumber))
    }

    fun goToExternalUrlContact(url: String) {
        emitSideEffect(MatchesSideEffect.Navigation.GoToExternalUrlContact(url))
    }

    fun onOneClickLeadComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        emitSideEffect(
            MatchesSideEffect.ShowOneClickLeadMessageLegalComplianceModal(
                contactBarPresentationModel
            )
        )
    }

    fun onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        emitSideEffect(
            MatchesSideEffect.ShowOneClickContactSentModalSuccess(
                oneClickContactSentPresentationModel
            )
        )
    }

    fun onShowAllResultsClicked() {
        // initializeFilterByDemand is awaited inside the coroutine, so navigation happens only
        // after it returns; if it throws, no navigation is emitted.
        launch {
            initializeFiltersByDemandUseCase.initializeFilterByDemand(
                demandMatchedFilterDomainMapper.map(arguments.demandsMatchedListFilter)
            )

            emitSideEffect(MatchesSideEffect.Navigation.GoToPropertiesFinishing)
        }
    }

    fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        tracker.trackListItemsMerchan(impressions)
    }

    private fun getMatchedProperties() {
        launch {
            try {
                // Fetches by the alert id taken from the arguments.
                val result = getMatchedPropertiesUseCase.getMatchedProperties(arguments.id)
                val (model, properties) = mapDemandMatching(result)
                // Mapping also refreshes the cached presentation model before the state is chosen.
                onGetDemandsMatchingCompleted(model, properties)
            } catch (throwable: Throwable) {
                // Any failure in fetching or mapping ends in the error state.
                onGetDemandsMatchingError(throwable)
            } finally {
                // Runs on success and on failure alike. It starts its own coroutine instead of
                // being awaited here.
                resetMatchedCounters(arguments.id)
            }
        }
    }

    private fun getPropertiesFromPush(demandMatchedListPush: DemandMatchedListPush) {
        launch {
            try {
                // Only the ids go to the use case, and match types are put back by position. With
                // three push entries, the item at index 2 gets the third entry's match type. A
                // fourth item would throw IndexOutOfBoundsException and end in the error state.
                val result =
                    getPropertiesFromPushUseCase.execute(
                        propertiesId = demandMatchedListPush.properties.map { it.id },
                        transactionType = demandMatchedListPush.transactionType
                    )
                        .let { propertiesResult ->
                            // Each property takes the match type of the push entry at the same position
                            propertiesResult.copy(
                                searchItemDomainModel = propertiesResult.searchItemDomainModel.getProperties()
                                    .mapIndexed { index, propertyItem ->
                                        propertyItem.copy(
                                            matchType = demandMatchedListPush.properties[index].matchType
                                        )
                                    }
                            )
                        }
                val (model, properties) = mapDemandMatching(result)
                onGetDemandsMatchingCompleted(model, properties)
            } catch (throwable: Throwable) {
                onGetDemandsMatchingError(throwable)
            } finally {
                // As in the matched path, counters are deleted for the alert id even when the list
                // came from a push.
                resetMatchedCounters(arguments.id)
            }
        }
    }

    private fun resetMatchedCounters(savedSearchId: String) {
        // A separate coroutine, so a failed deletion is logged and rethrown there without touching
        // the list state already emitted.
        launch {
            try {
                deleteMatchedPropertiesUseCase.deleteMatchedProperties(savedSearchId)
            } catch (t: Throwable) {
                Timber.e(t, "Error deleting matches counters")
                throw t
            }
        }
    }

    private fun onGetDemandsMatchingError(throwable: Throwable? = null) {
        // The error carries Unit, so the view gets no detail; the tracker and the log record the
        // failure.
        emitError(Unit)
        tracker.trackGenericError()
        // The parameter defaults to null, so a call without a cause still emits and tracks the
        // error, just without a log line.
        throwable?.let {
            Timber.e(it, "Error when getting matching demands")
        }
    }

    private fun mapDemandMatching(
        result: PropertiesDomainModel
    ): Pair<DemandsMatchingPresentationModel, PropertiesDomainModel> {
        // The mapper gets the domain property list and the flag that decides whether the
        // add-filters suggestion is included. propertiesCount comes from totalProperties, not from
        // the size of items, which can also hold the suggestion card.
        val demandsMatchingPresentationModel =
            demandsMatchingDomainPresentationMapper.mapProperties(
                result.searchItemDomainModel.getProperties(),
                isAddFilterSuggestionVisible(arguments.demandsMatchedListFilter)
            ).let { propertyList ->
                DemandsMatchingPresentationModel(
                    items = propertyList,
                    propertiesCount = result.totalProperties,
                    name = arguments.title
                )
            }

        // Every successful mapping replaces the cache before onGetDemandsMatchingCompleted decides
        // between Loaded and Empty.
        this.demandsMatchingPresentationModel = demandsMatchingPresentationModel
        return demandsMatchingPresentationModel to result
    }

    private fun isAddFilterSuggestionVisible(demandFilter: DemandsMatchedListFilter): Boolean {
        // True only when the alert has no polygon (null or empty) and no applied filters. A null
        // polygon with a counter of 0 gives true, while a polygon with points or a counter of 2
        // gives false.
        return demandFilter.polygon.isNullOrEmpty() &&
                demandMatchedFilterDomainMapper.map(demandFilter).appliedFilterCounter == 0
    }

    private fun onGetDemandsMatchingCompleted(
        demandsMatching: DemandsMatchingPresentationModel,
        properties: PropertiesDomainModel
    ) {
        // Both callers run mapDemandMatching first, which sets the cache, so the choice comes down
        // to whether items is empty; an empty list gives Empty.
        if (demandsMatching.items.isNotEmpty() && demandsMatchingPresentationModel != null) {
            // The badge flag is set only when matches are actually shown.
            showNewBadgeInChangeFrequencyBannerRepository.shown = true
            demandsMatchingPresentationModel = demandsMatching
            emitSuccess(MatchesUiState.Loaded(demandsMatching))
        } else {
            emitSuccess(MatchesUiState.Empty)
        }

        // Tracking runs after either state has been emitted.
        trackListMatchesLoaded(properties)
    }

    private fun changeStatusFavorite(
        propertyKey: PropertyKeyPresentationModel,
        favoriteId: String?
    ) {
        // Nothing is emitted when no model has been cached yet.
        demandsMatchingPresentationModel
            ?.let { presentationModel ->
                val model = presentationModel.items.map { propertyEntryViewModel ->
                    if (propertyEntryViewModel is PropertyCardAYCEPresentationModel &&
                        propertyEntryViewModel.propertyKey.propertyId == propertyKey.propertyId
                    ) {
                        // Only property cards whose propertyId equals the key's id change. Other
                        // item types, such as the suggestion card, pass through untouched.
                        propertyEntryViewModel.copy(
                            favoriteIconPresentationModel = if (favoriteId != null) {
                                // A non-null favoriteId marks the icon selected with that id.
                                with(FavoriteIconPresentationModel) {
                                    propertyEntryViewModel.favoriteIconPresentationModel.toSelected(favoriteId = favoriteId)
                                }
                            } else {
                                // A null favoriteId marks the icon unselected.
                                with(FavoriteIconPresentationModel) {
                                    propertyEntryViewModel.favoriteIconPresentationModel.toUnSelected()
                                }
                            }
                        )
                    } else {
                        propertyEntryViewModel
                    }
                }
                presentationModel.copy(items = model)
            }?.let { selected ->
                demandsMatchingPresentationModel = selected
                // Keeps any message being shown, but only when the current state is Loaded; from
                // any other state the new Loaded state has no feedback.
                val currentFeedback =
                    ((_state.value as? UiState.Success)?.data as? MatchesUiState.Loaded)?.feedback
                // Emits Loaded from the cache whatever the type of the current state.
                emitSuccess(MatchesUiState.Loaded(selected, feedback = currentFeedback))
            }
    }

    private fun trackListMatchesLoaded(propertiesDomainModel: PropertiesDomainModel) {
        // The alert filter goes through two mappers, first to the matched filter domain form and
        // then to the filter model that the tracker takes.
        filterDomainModelMapper.map(
            demandMatchedFilterDomainMapper.map(
                arguments.demandsMatchedListFilter
            )
        ).let { filterDomainModel ->
            tracker.trackListMatchesLoaded(
                filterDomainModel,
                propertiesDomainModel
            )
        }
    }
}
