/*
 * Runs the alerts ("demands") screen for logged-in and guest users. It turns saved state into a
 * DemandsArguments entry mode: notification, saved-search notification, deep link or default. It
 * loads the user's demands and publishes DemandsUiState values through emitSuccess, plus one-off
 * DemandsSideEffect events for dialogs, bottom sheets, redirects and the bottom-bar badge. The
 * expected call order is buildDemandsArguments, then onViewCreated with its result, then
 * onViewShown. Only on the first completed load do the arguments send the user to pushed
 * properties, a match list or a deep-link action instead of the plain list. Renames, email channel
 * toggles and deletions patch the current LoggedAlerts state in place rather than reloading, and a
 * guest search picked for alert creation waits in alertCreationPending until onUserLoggedIn.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeAlertChannelUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeAlertTitleUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAlertUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.DeleteDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandsUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.InitializeFiltersByDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.IsNotificationPermissionModalVisibleUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.UpdateNotificationPermissionModalVisibleUseCase
import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.domain.matches.errors.NoSingleMatchedPropertyDeleteThrowable
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.PushContentDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.usecase.DeleteMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.DeleteSingleMatchedPropertyUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetDemandPushFromBrazeNotificationUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchedPropertiesUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetMatchesCountersUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetPropertiesFromPushUseCase
import com.fenlelia.lantevex.alerts.domain.matches.usecase.GetPropertyFromPushUseCase
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandDomainViewMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandFilterDomainMatchedListMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandPushDataDomainMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandViewDomainMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.PushContentToMatchedListArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandBottomSheetUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandsArguments
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.NotificationPermissionBannerUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.tracker.DemandsTracker
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.AlertFrequencyViewArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.MatchedFrequencyViewArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.tracker.AlertsFrequencyTracker
import com.fenlelia.lantevex.alerts.presentation.push.model.AlertsPushViewModel
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.abtestingbase.feature.ShareAlertsFeature
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.demands.DemandsNavigator
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.demands.model.SingleDetailArgument
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.helper.AlertsPushSegmentDataMapper
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.notifications.tracking.LantevexNotificationTracker
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.data.repository.UserRepository
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import com.fenlelia.lantevex.alerts.presentation.R as alertsModuleR
import com.zalsafen.fotocasaui.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeDemandChannelError

/**
 * Exposes state of type DemandsUiState and side effects of type DemandsSideEffect, with no intent
 * type. demandViewDomainMapper and changeAlertChannelUseCase are internal rather than private, so
 * other code in the same module can reach them.
 */
class DemandsViewModel internal constructor(
    private val initializeFiltersByDemandUseCase: InitializeFiltersByDemandUseCase,
    private val getDemandsUseCase: GetDemandsUseCase,
    private val deleteDemandUseCase: DeleteDemandUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getMatchesCountersUseCase: GetMatchesCountersUseCase,
    private val demandDomainViewMapper: DemandDomainViewMapper,
    internal val demandViewDomainMapper: DemandViewDomainMapper,
    private val tracker: DemandsTracker,
    private val navigator: DemandsNavigator,
    private val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val getMatchedPropertiesUseCase: GetMatchedPropertiesUseCase,
    private val alertsFrequencyTracker: AlertsFrequencyTracker,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val deleteMatchedPropertiesUseCase: DeleteMatchedPropertiesUseCase,
    private val deleteSingleMatchedPropertyUseCase: DeleteSingleMatchedPropertyUseCase,
    private val stringProvider: StringProvider,
    private val alertFrequencyViewArgumentMapper: AlertFrequencyViewArgumentMapper,
    private val demandFilterDomainMatchedListMapper: DemandFilterDomainMatchedListMapper,
    private val matchedFrequencyViewArgumentMapper: MatchedFrequencyViewArgumentMapper,
    private val getPropertiesFromPushUseCase: GetPropertiesFromPushUseCase,
    private val getPropertyFromPushUseCase: GetPropertyFromPushUseCase,
    private val demandPushDataDomainMapper: DemandPushDataDomainMapper,
    private val pushContentToMatchedListArgumentMapper: PushContentToMatchedListArgumentMapper,
    private val userRepository: UserRepository,
    private val getLastSearchesUseCase: GetLatestSearchesUseCase,
    private val createAlertUseCase: CreateAlertUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val getDemandPushFromBrazeNotificationUseCase: GetDemandPushFromBrazeNotificationUseCase,
    private val changeAlertTitleUseCase: ChangeAlertTitleUseCase,
    internal val changeAlertChannelUseCase: ChangeAlertChannelUseCase,
    private val notificationHelper: NotificationPermissionHelper,
    private val androidNavigator: AndroidNavigator,
    private val shareAlertsFeature: ShareAlertsFeature,
    private val lantevexNotificationTracker: LantevexNotificationTracker,
    private val alertsPushSegmentDataMapper: AlertsPushSegmentDataMapper,
    private val savedStateHandle: SavedStateHandle,
    private val isNotificationPermissionModalVisibleUseCase: IsNotificationPermissionModalVisibleUseCase,
    private val updateNotificationPermissionModalVisibleUseCase: UpdateNotificationPermissionModalVisibleUseCase
) : BaseViewModel<Nothing, DemandsSideEffect, DemandsUiState>() {

    // Set by onActivateDemandClick to the recent search whose id matches the clicked row, or null
    // when none matches. executePendingActions reads it once after login and clears it.
    private var alertCreationPending: SearchDomainModel? = null
    // Stays true until the first onGetDemandsCompleted coroutine finishes, even when that load was
    // empty. While it is true, the entry arguments choose the route; after that every load just
    // shows the list, so a notification or deep link is acted on at most once per ViewModel.
    private var firstTimeLoading = true
    // Replaced by onViewCreated and never reset. isNotificationPermissionsModalVisible also reads
    // it: any value other than Default keeps the permission modal hidden for the rest of this
    // ViewModel's life.
    private var arguments: DemandsArguments = DemandsArguments.Default

    // True only while the state is Success wrapping DemandsUiState.Loading, which onViewShown
    // emits before each load. Error states and every other data state give false.
    private fun isSearching(): Boolean = (_state.value as? UiState.Success)?.data is DemandsUiState.Loading

    // Only LoggedAlerts carries a banner that is cleared here; guest and login-wall states are
    // left as they are.
    fun onAutoDismissBannerHidden() {
        val loggedAlerts = (_state.value as? UiState.Success)?.data as? DemandsUiState.LoggedAlerts
        if (loggedAlerts != null) {
            emitSuccess(
                state = loggedAlerts.copy(banner = null),
            )
        }
    }

    // Prefers the logged list, falls back to the guest active list, and uses an empty list
    // otherwise, which gives a count of 0.
    fun onDeleteDemandClicked(item: DemandUiModel, registerForResult: ActivityResultLauncher<Intent>) {
        val loggedAlerts = (_state.value as? UiState.Success)?.data as? DemandsUiState.LoggedAlerts
        val demands = loggedAlerts?.alerts ?: (_state.value as? UiState.Success)?.data
            .let { it as? DemandsUiState.GuestAlerts }
            ?.active.orEmpty()
        // Only real demand rows are counted, so the header row is excluded. For [advice row, A, B]
        // numDemands is 2, and the dialog's delete button later passes that as totalDemands.
        val numDemands = demands.count { it is DemandUiModel }
        tracker.trackDeleteAlertModalViewed()
        showConfirmDeleteDemand(item.id, numDemands, item.domainModel.frequency, registerForResult)
    }

    // Precedence is the notification marker first, then the fromBrazeNotification flag, then a
    // non-blank uri, and Default otherwise. The push model is read before the when: from the
    // "push" entry when the marker is set, otherwise from the "savedSearches" entry. In that
    // second case the lookup can block inside getDemandsPushModelFromBraze.
    fun buildDemandsArguments(referrer: String?, extras: Map<String?, String?>, uri: String, fromBrazeNotification: Boolean): DemandsArguments {
        val demandsPushModel: DemandsPushDomainModel?
        val fromNotification = fromNotification()

        // Read for every path but used only by the deep-link branch. A null value makes
        // onHandleDeepLink fall back to the plain list.
        val deepLinkId = savedStateHandle.get<String>("DeepLinkId")

        demandsPushModel = getDemandsPushModel(fromNotification)

        return when {
            // Both the "push" model and the "alerts_push_view_model" entry must be present. If
            // either is absent, the result is Default, so onViewCreated tracks nothing and the
            // first load shows the plain list.
            fromNotification -> {
                val alertsPushViewModel: AlertsPushViewModel? = savedStateHandle.get("alerts_push_view_model")
                if (demandsPushModel != null && alertsPushViewModel != null) {
                    DemandsArguments.FromNotification(
                        uri = uri,
                        demandsPushDomainModel = demandsPushModel,
                        referrer = referrer,
                        stc = demandsPushModel.stc,
                        alertsPushViewModel = alertsPushViewModel
                    )
                } else
                    DemandsArguments.Default
            }

            // Despite the flag, the result can still be FromDeeplink or Default when no push model
            // could be built from the saved searches.
            fromBrazeNotification -> {
                buildArgumentsFromBrazeNotification(uri, demandsPushModel, referrer)
            }

            // Keeps only entries whose key and value are both non-null. For example {"hash"→"x",
            // null→"y", "a"→null} becomes {"hash"→"x"}, the map findByHash later reads.
            uri.isNotBlank() -> {
                DemandsArguments.FromDeeplink(
                    uri = uri,
                    referrer = referrer,
                    deepLinkId = deepLinkId,
                    extras = extras.entries.mapNotNull { (k, v) -> if (k != null && v != null) k to v else null }.toMap()
                )
            }

            else -> DemandsArguments.Default
        }
    }

    // Stores the arguments before anything else, so the first load routes by them; this method
    // only tracks and never loads. The stc passed to trackDemandsDeepLink differs by case: taken
    // from the uri for deep links, absent for FromBrazeNotification, and the push stc for
    // FromNotification.
    fun onViewCreated(arguments: DemandsArguments) {
        this.arguments = arguments
        when (arguments) {
            is DemandsArguments.FromDeeplink -> {
                tracker.trackDemandsDeepLink(arguments.uri, arguments.referrer, arguments.uri.getStc())
            }

            is DemandsArguments.FromBrazeNotification -> {
                tracker.trackDemandsDeepLink(arguments.uri, arguments.referrer)
            }

            is DemandsArguments.FromNotification -> {
                val alertsPushViewModel = arguments.alertsPushViewModel
                // Reports the notification as read. Null notification id and frequency become
                // empty strings, and the number of pushed properties is passed as a count.
                lantevexNotificationTracker.onNotificationRead(
                    alertsPushViewModel.lantevexNotificationId  ?: "",
                    alertsPushViewModel.description,
                    alertsPushSegmentDataMapper.map(
                        alertsPushViewModel.notificationId.toString(),
                        arguments.demandsPushDomainModel.savedSearchId,
                        alertsPushViewModel.frequency ?: "",
                        alertsPushViewModel.photoUrl,
                        alertsPushViewModel.description,
                        alertsPushViewModel.title,
                        alertsPushViewModel.lantevexNotificationId,
                        arguments.demandsPushDomainModel.properties.size,
                        alertsPushViewModel.savedSearches,
                        arguments.stc ?: arguments.demandsPushDomainModel.stc,
                        NotificationType.DEMANDS,
                        alertsPushViewModel.userId
                    )
                )
                tracker.trackDemandsDeepLink(arguments.uri, arguments.referrer, arguments.stc)
            }

            DemandsArguments.Default -> Unit
        }
    }

    // Cancels running jobs only while a previous load is still in the Loading state, then shows
    // Loading with the empty-data title and starts a fresh load. onUserLoggedIn, onUserLoggedOut
    // and onTabSelected all go through here.
    fun onViewShown() {
        if (isSearching()) {
            cancelJobs()
        }
        emitSuccess(
            DemandsUiState.Loading(
                title = stringProvider.getString(alertsModuleR.string.demands_no_data_title)
            )
        )

        // Zeroes the bottom-bar badge on every show. A real count is only pushed later by
        // refreshAlertsBadge after matches are reset or decreased.
        emitSideEffect(DemandsSideEffect.BottomBarAlertBadgeUpdate(0))
        doLoadDemands()
        tracker.trackDemandsListViewed()
    }

    // Clears the stored match counters for one saved search and then recounts the badge. Failures
    // are logged and rethrown inside the launched coroutine, so callers that only launch it are
    // not told of the failure.
    fun resetMatchedCounters(savedSearchId: String) {
        launch {
            try {
                deleteMatchedPropertiesUseCase.deleteMatchedProperties(savedSearchId)
                refreshAlertsBadge()
            } catch (exception: Throwable) {
                Timber.e(exception, "Error deleting matches counters")
                throw exception
            }
        }
    }

    // Routes by the number of new matches. With 0, it runs a property search using the demand's
    // filters, with a list type that depends on login. With exactly 1, it opens that match's
    // detail. Any other value, including negatives, opens the matched list.
    fun onActiveDemandClicked(demand: DemandUiModel) {
        viewModelScope.launch {
            if (demand.newMatches == 0) {
                val userIsLogged = isUserLoggedUseCase.userIsLogged()
                if (userIsLogged) {
                    doSearchWithDemandFilters(demand, PropertiesListArguments.ListType.Demands)
                } else {
                    doSearchWithDemandFilters(demand, PropertiesListArguments.ListType.GuestDemands)
                }
                tracker.trackViewAdsClicked()
            } else if (demand.newMatches == 1) {
                showFirstMatch(demand)
                tracker.trackViewAdsClicked()
            } else {
                showMatchList(demand)
                tracker.trackViewAdsClicked()
            }
        }
    }

    // Looks for the clicked row among the 6 most recent searches, comparing the search id as a
    // string. If none matches, the tracked offer type is empty, login still opens, and
    // executePendingActions later finds nothing to do.
    fun onActivateDemandClick(item: DemandUiModel) {
        launch {
            val recentSearches = getLastSearchesUseCase.getLastSearches(PageSize(6))
            alertCreationPending = recentSearches.find { it.id.value.toString() == item.id }

            tracker.trackAlertAdded(
                AlertAddedTrackModel(
                    EventAlerts.AlertType.FROM_GUEST_LIST.toString(),
                    alertCreationPending?.filter?.offerType?.trackingName.orEmpty()
                )
            )

            navigator.openLogin()
        }
    }

    // The new total is derived by subtracting the one deleted demand from the count the dialog
    // captured, so a dialog opened with 3 demands reports 2 remaining.
    fun onDeleteDemandConfirmed(demandId: String, totalDemands: Int) {
        launch {
            try {
                deleteDemandUseCase.deleteDemand(demandId)
                onDeleteDemandCompleted(demandId, totalDemands - 1)
            } catch (exception: Throwable) {
                // Failures of the delete go through onLoadDemandsError, which reloads, ignores or
                // rethrows depending on the throwable type.
                onLoadDemandsError(exception)
            }
        }
    }

    // Tracking happens before the login check, so guests are counted too and are then sent to
    // login. The delete dialog's first button calls this method as well.
    fun onConfigureFrequencyPressed(alertId: String, frequency: AlertFrequency) {
        launch {
            alertsFrequencyTracker.trackConfigureFrequencyFromAlertsPressed()
            try {
                if (isUserLoggedUseCase.userIsLogged()) {
                    navigator.openConfigureAlertFrequency(
                        AlertsFrequencyConfigurationArguments(
                            alertId,
                            alertFrequencyViewArgumentMapper.map(frequency)
                        )
                    )
                } else {
                    navigator.openLogin()
                }
            } catch (exception: Throwable) {
                Timber.e(exception, "Error configuring frequency")
                throw exception
            }
        }
    }

    // Finds the loaded demand whose id equals the push's saved-search id; demandUi is null when
    // none matches, and the mapper then receives a null id. It branches on the mapped property
    // count: 0 shows the list, 1 opens a single detail, and 2 or more, for example 3, opens the
    // pushed list.
    private suspend fun showPushProperties(
        demands: List<DemandUiModel>,
        userIsLogged: Boolean,
        demandsPushDataModel: DemandsPushDomainModel
    ) {
        val demandUi = demands.firstOrNull { it.id == demandsPushDataModel.savedSearchId }
        val pushData = demandPushDataDomainMapper.map(demandUi?.id, demandsPushDataModel)

        when (pushData.properties.size) {
            0 -> showDemands(demands, userIsLogged)
            1 -> showPushProperty(demands, userIsLogged, demandUi, pushData)
            else -> showPushPropertyList(demands, userIsLogged, demandUi, pushData)
        }
    }

    // The delete dialog's second button also calls this. registerForResult is handed through so
    // the edition screen's result returns to the caller's launcher.
    fun onEditDemandPressed(savedSearchId: String, registerForResult: ActivityResultLauncher<Intent>) {
        launch {
            try {
                if (isUserLoggedUseCase.userIsLogged()) {
                    tracker.trackDemandEditionClicked()
                    navigator.openDemandEdition(savedSearchId, registerForResult)
                } else {
                    navigator.openLogin()
                }
            } catch (exception: Throwable) {
                Timber.e(exception, "Error editing demand")
                throw exception
            }
        }
    }

    // Reloads first, then starts the pending alert creation; both start their own coroutines, and
    // nothing here makes one wait for the other.
    fun onUserLoggedIn() {
        onViewShown()
        executePendingActions()
    }

    fun onUserLoggedOut() {
        onViewShown()
    }

    // Sends the user to the generic properties list when at least one recent search exists, and to
    // home otherwise.
    fun onEmptyViewCtaPressed() {
        launch {
            if (getLastSearchesUseCase.getMostRecentSearch(PageSize(1)) != null) {
                navigator.openProperties(PropertiesListArguments.ListType.Other)
            } else {
                navigator.openHome()
            }
        }
    }

    // Reads the login status so the bottom sheet can adapt its items for guests.
    fun onOpenMenuClicked(demand: DemandUiModel) {
        launch {
            tracker.trackDemandMenuClick()
            val isUserLogged: Boolean = isUserLoggedUseCase.userIsLogged()
            val menuUiModel = DemandBottomSheetUiModel.ItemMenu(item = demand, isUserLogged = isUserLogged)
            emitSideEffect(DemandsSideEffect.AlertMenuOpened(menuUiModel))
        }
    }

    fun onEditAlertTitleClicked(demand: DemandUiModel) {
        emitSideEffect(DemandsSideEffect.EditAlertTitleOpened(DemandBottomSheetUiModel.EditTitle(demand)))
    }

    // The LoggedAlerts snapshot is taken before the title change call, and the emitted state is
    // built from that snapshot. On success the matching row gets newTitle and the updated banner.
    // On failure only the error banner is set. Guests and other states emit nothing.
    fun onRenameAlertTitle(item: DemandUiModel, title: String) {
        launch {
            var loggedAlerts = (_state.value as? UiState.Success)?.data as? DemandsUiState.LoggedAlerts
            try {
                changeAlertTitleUseCase.changeTitle(item.id, title)
                if (loggedAlerts != null) {
                    val list = loggedAlerts.alerts.map {
                        if (it is DemandUiModel && it.id == item.id) it.copy(newTitle = title) else it
                    }
                    loggedAlerts = loggedAlerts.copy(
                        banner = DemandBannerUiState.AlertTitleUpdated,
                        alerts = list
                    )
                }
            } catch (t: Throwable) {
                Timber.e(t, "Error changing Alert title")
                if (loggedAlerts != null) {
                    loggedAlerts = loggedAlerts.copy(
                        banner = DemandBannerUiState.AlertTitleUpdateError
                    )
                }
            }

            loggedAlerts?.let { emitSuccess(it) }
        }
    }

    // Channel work for push runs inside launch; the update logic itself lives in
    // onPushChannelChangedUpdate.
    fun onPushChannelChanged(item: DemandUiModel, active: Boolean) {
        launch {
            onPushChannelChangedUpdate(item, active)
        }
    }

    // Builds the new channel set without duplicates. For example [Push] with active=true becomes
    // [Push, Email], and [Push, Email] with active=false becomes [Push]. The server is updated
    // first, and the local row is patched only after that call returns. Uses viewModelScope.launch
    // directly, so any error routing done by launch does not apply here.
    fun onEmailChannelChanged(item: DemandUiModel, active: Boolean) {
        viewModelScope.launch {
            runCatching {
                val newChannels = item.channels.toMutableList().apply {
                    if (active) {
                        if (!contains(DemandUiModel.Channel.Email)) add(DemandUiModel.Channel.Email)
                    } else {
                        remove(DemandUiModel.Channel.Email)
                    }
                }
                // Runs only when the new list is mapped to domain channels successfully. If this
                // call throws, the local LoggedAlerts state is left untouched.
                changeAlertChannelUseCase.updateChannels(item.id, demandViewDomainMapper.mapChannels(newChannels))

                (_state.value as? BaseViewModel.UiState.Success<*>)
                    ?.data
                    ?.let { it as? DemandsUiState.LoggedAlerts }
                    ?.let { currentState ->
                        val updatedDemands = currentState.alerts.map { alert ->
                            if (alert !is DemandUiModel ||
                                alert.id != item.id
                            ) {
                                // Rows that are not demands, and other demands, pass through
                                // unchanged.
                                return@map alert
                            }

                            alert.copy(channels = newChannels)
                        }
                        emitSuccess(
                            currentState.copy(
                                alerts = updatedDemands
                            )
                        )
                    }
            }
                .onFailure {
                    // The log entry is written before the type check, so even rethrown errors are
                    // logged once here.
                    Timber.e(it, "Error changing Alert channel")
                    // Only channel errors are handled here, anything else propagates
                    if (it !is ChangeDemandChannelError) throw it
                    // Causes other than Unknown are only logged, with no banner and no state
                    // change.
                    if (it.errorCause is ChangeDemandChannelError.Cause.Unknown) {
                        (_state.value as? BaseViewModel.UiState.Success<*>)
                            ?.data
                            ?.let { it as? DemandsUiState.LoggedAlerts }
                            ?.let { currentState ->
                                emitSuccess(
                                    currentState.copy(
                                        banner = DemandBannerUiState.AlertChannelUpdateError
                                    )
                                )
                            }
                    }
                }
        }
    }

    // Tracked with the origin flag before leaving the app for its system settings.
    fun onOpenAppSettings(isFromModal: Boolean) {
        tracker.trackNotificationPermissionButtonClicked(isFromModal)
        androidNavigator.openAppSettings()
    }

    // The answer is the user's logged-in status. It is obtained by blocking the calling thread
    // until userIsLogged returns.
    fun isAlertChannelsFeatureEnabled(): Boolean {
        return runBlocking { isUserLoggedUseCase.userIsLogged() }
    }

    fun isShareAlertFeatureEnabled() = shareAlertsFeature.isEnabled()

    // Blocks to fetch the extended user and returns an empty string unless it is a UserLogged. The
    // share click is tracked even in that case. Uri.Builder encodes the user id, the demand's
    // hashId, the user name, the share flag and the stc value as query parameters.
    fun buildShareAlertUrl(demand: DemandUiModel): String {
        val user = runBlocking { userRepository.getUserExtended() as? UserLogged }
        tracker.trackShareAlertClick()
        return user?.let {
            Uri.Builder()
                .scheme("https")
                .authority("www.realestate.example")
                .appendPath("es")
                .appendPath("alertemail")
                .appendQueryParameter("userId", user.uid)
                .appendQueryParameter("hash", demand.hashId)
                .appendQueryParameter("name", user.name)
                .appendQueryParameter("isShareAlert", "true")
                .appendQueryParameter("stc", "dis-sharealert-sharealertlist")
                .build()
        }?.toString() ?: ""
    }

    // With null saved searches the use case is never called and the result is null. Otherwise the
    // caller's thread blocks until the push model is built.
    private fun getDemandsPushModelFromBraze(savedSearches: String?, stc: String?): DemandsPushDomainModel? = savedSearches?.let {
        runBlocking {
            getDemandPushFromBrazeNotificationUseCase.execute(savedSearches, stc)
        }
    }

    // Writes the error straight to _state. Afterwards isSearching is false, so the next
    // onTabSelected triggers a reload.
    fun showGenericError() {
        viewModelScope.launch {
            _state.emit(UiState.Error.GenericError)
        }
    }

    fun onUpdateFrequencySuccess(frequency: AlertFrequencyArgument) {
        emitSideEffect(DemandsSideEffect.OnEditFrequencySuccess(frequency))
    }

    fun onUpdateFrequencyFailure() {
        emitSideEffect(DemandsSideEffect.OnEditFrequencyFailure)
    }

    fun onOpenLogin() {
        navigator.openLogin()
    }

    // Ignores the tab while a load is in progress, so repeated taps cannot cancel and restart the
    // same load.
    fun onTabSelected() {
        if (!isSearching()) {
            onViewShown()
        }
    }

    // Records that the permission prompt was shown through the update use case, which the
    // visibility use case later reads, and zeroes the badge.
    fun onNotificationPermissionBannerShown() {
        launch {
            tracker.trackNotificationPermissionModalViewed()
            updateNotificationPermissionModalVisibleUseCase()
            emitSideEffect(DemandsSideEffect.BottomBarAlertBadgeUpdate(0))
        }
    }

    // Demands are mapped before the login status is read. A NoSingleMatchedPropertyDeleteThrowable
    // from either step starts another doLoadDemands through onLoadDemandsError.
    private fun doLoadDemands() {
        launch {
            try {
                val demands = demandDomainViewMapper.call(getDemandsUseCase.getDemands())
                val userIsLogged = isUserLoggedUseCase.userIsLogged()
                onGetDemandsCompleted(demands, userIsLogged)
            } catch (exception: Throwable) {
                onLoadDemandsError(exception)
            }
        }
    }

    // An empty result shows the login wall to guests and an empty LoggedAlerts with no title to
    // logged users. Either way firstTimeLoading is cleared, so entry arguments are dropped when
    // the first load is empty.
    private fun onGetDemandsCompleted(
        demands: List<DemandUiModel>,
        userIsLogged: Boolean
    ) {
        viewModelScope.launch {
            if (demands.isEmpty()) {
                if (!userIsLogged) {
                    emitSuccess(
                        DemandsUiState.LoginWall()
                    )
                } else {
                    emitSuccess(
                        DemandsUiState.LoggedAlerts(
                            null,
                            alerts = emptyList(),
                            isNotificationPermissionModalVisible = isNotificationPermissionsModalVisible()
                        )
                    )
                }
            } else {
                if (!firstTimeLoading) {
                    showDemands(demands, userIsLogged)
                } else {
                    // Copies the field into a local so the when can smart-cast it to each argument
                    // type.
                    when (val args = arguments) {
                        DemandsArguments.Default -> {
                            showDemands(demands, userIsLogged)
                        }

                        is DemandsArguments.FromDeeplink -> {
                            onHandleDeepLink(args, demands, userIsLogged)
                        }

                        is DemandsArguments.FromNotification ->
                            showPushProperties(
                                demands = demands,
                                userIsLogged = userIsLogged,
                                demandsPushDataModel = args.demandsPushDomainModel
                            )

                        is DemandsArguments.FromBrazeNotification -> {
                            showPushProperties(
                                demands = demands,
                                userIsLogged = userIsLogged,
                                demandsPushDataModel = args.demandsPushDomainModel
                            )
                        }
                    }
                }
            }
            firstTimeLoading = false
        }
    }

    // Routing is keyed on deepLinkId, and the demand is located through the "hash" extra. In the
    // branches that open a match list or redirect to edition, the list state is not emitted; the
    // screen keeps whatever it showed before.
    private suspend fun onHandleDeepLink(arguments: DemandsArguments.FromDeeplink, demands: List<DemandUiModel>, userIsLogged: Boolean) {
        val deepLinkId = arguments.deepLinkId
        val extras = arguments.extras

        when (deepLinkId) {
            null -> showDemands(demands, userIsLogged)

            "DemandsSeeAdsFromEmailDeepLink" -> {
                // Opens the matched list for the demand whose hashId equals the "hash" extra, and
                // shows the plain list when no demand matches.
                findByHash(demands, extras)?.let { showMatchList(it) }
                    ?: showDemands(demands, userIsLogged)
            }

            "DemandsModifyFromEmailDeepLink",
            "InternalEditDemandDeepLink",
            -> {
                // Redirects to edition only when exactly one demand exists and it is editable; two
                // demands, or one non-editable demand, show the list instead.
                if (isSingleAndEditable(demands)) {
                    emitSideEffect(
                        DemandsSideEffect.RedirectToEditDemand(demands.single().id)
                    )
                } else {
                    showDemands(demands, userIsLogged)
                }
            }

            "DemandsChangeFreqFromEmailDeepLink" -> {
                showDemands(demands, userIsLogged)
                findByHash(demands, extras)?.let {

                    navigator.openConfigureAlertFrequency(
                        AlertsFrequencyConfigurationArguments(
                            it.id,
                            when (it.domainModel.frequency) {
                                AlertFrequency.Immediate -> AlertFrequencyArgument.Immediate
                                AlertFrequency.Daily -> AlertFrequencyArgument.Daily
                            }
                        )
                    )
                }
            }

            "DemandsDeleteFromEmailDeepLink" -> {
                // The list is emitted before the side effect, so the UI handling OnDeleteFromEmail
                // already has the loaded alerts in state.
                showDemands(demands, userIsLogged)
                findByHash(demands, extras)?.let { emitSideEffect(DemandsSideEffect.OnDeleteFromEmail(it)) }
            }

            else -> showDemands(demands, userIsLogged)
        }
    }

    // The mapping runs outside the try block, so its failures skip onLoadDemandsError. Counter
    // reset is started as its own coroutine and is not awaited before navigation.
    private fun doSearchWithDemandFilters(demandUiModel: DemandUiModel, listType: PropertiesListArguments.ListType) {
        launch {
            val demandDomainModel = demandViewDomainMapper.map(demandUiModel)
            try {
                initializeFiltersByDemandUseCase.initializeFilterByDemand(demandDomainModel.filter)
                resetMatchedCounters(demandUiModel.id)
                navigator.openProperties(listType)
            } catch (exception: Throwable) {
                onLoadDemandsError(exception)
            }
        }
    }

    // Prepends exactly one header row: the permission banner when permission is not granted,
    // otherwise the modify-advice row, so the list has one more row than there are demands. For
    // example, a guest with 2 demands and permission granted gets [advice (plural subtitle, no
    // button), A, B], title for 2, and the 6 recent searches as disabled rows.
    private suspend fun showDemands(demands: List<DemandUiModel>, userIsLogged: Boolean) {
        val demandsToShow = buildList {
            add(getNotificationPermissionAdviceModel() ?: getAdviceModifyDemandViewModel(demands.size))
            addAll(demands)
        }
        // Recent searches are fetched only for guests with at least one demand; logged users and
        // empty lists skip the call.
        val recentSearches = if (userIsLogged || demands.isEmpty()) {
            emptyList()
        } else {
            getLastSearchesUseCase.getLastSearches(PageSize(6))
                .let(demandDomainViewMapper::mapFromLastSearches)
        }

        if (userIsLogged) {
            emitSuccess(
                DemandsUiState.LoggedAlerts(
                    title = screenTitle(demandsToShow),
                    alerts = demandsToShow,
                    isNotificationPermissionModalVisible = isNotificationPermissionsModalVisible(),
                ),
            )
        } else {
            emitSuccess(
                DemandsUiState.GuestAlerts(
                    title = screenTitle(demandsToShow),
                    active = demandsToShow,
                    disabled = recentSearches,
                    isNotificationPermissionModalVisible = isNotificationPermissionsModalVisible(),
                ),
            )
        }
    }

    // Requires exactly one pushed property, because single() throws otherwise. On failure, a
    // matched demand leads to a detail of that property with OfferType.Undefined, and an unmatched
    // push leads to the plain list. The exception is not rethrown.
    private fun showPushProperty(demands: List<DemandUiModel>, userIsLogged: Boolean, demandUiModel: DemandUiModel?, pushData: PushContentDomainModel) {
        launch {
            try {
                val demandsFromPush =
                    getPropertyFromPushUseCase.execute(pushData.properties.single().id, pushData.transactionType)
                navigateToPropertyDetail(demandUiModel?.id, demandsFromPush)
            } catch (exception: Throwable) {
                Timber.e(exception, "Error showing push property")
                if (demandUiModel != null) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            pushData.properties.single().id,
                            OfferType.Undefined
                        )
                    )
                } else {
                    showDemands(demands, userIsLogged)
                }
            }
        }
    }

    // Fetches all pushed ids together. A total of 0 opens the not-available detail of the first
    // pushed id, even when no demand matched. The catch block runs the same fallback as the
    // single-property path and then rethrows.
    private fun showPushPropertyList(demands: List<DemandUiModel>, userIsLogged: Boolean, demandUiModel: DemandUiModel?, pushData: PushContentDomainModel) {
        launch {
            try {
                val propertiesFromPush =
                    getPropertiesFromPushUseCase.execute(pushData.properties.map { it.id }, pushData.transactionType)
                if (propertiesFromPush.totalProperties == 0) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            pushData.properties.first().id,
                            OfferType.Undefined
                        )
                    )
                } else {
                    if (demandUiModel != null) {
                        navigateToPushPropertyList(demandUiModel, propertiesFromPush, pushData)
                    } else {
                        showDemands(demands, userIsLogged)
                    }
                }
            } catch (exception: Throwable) {
                Timber.e(exception, "Error showing push property list")
                if (demandUiModel != null) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            pushData.properties.first().id,
                            OfferType.Undefined
                        )
                    )
                } else {
                    showDemands(demands, userIsLogged)
                }
                throw exception
            }
        }
    }

    // An empty match list, or any failure, ends in a filter search listed as
    // DemandNotAvailable(true). Only the failure path tracks a generic error, and only the empty
    // path tracks not-available.
    private fun showFirstMatch(demandUiModel: DemandUiModel) {
        launch {
            try {
                val matchesProperties = getMatchedPropertiesUseCase.getMatchedProperties(demandUiModel.id)
                if (matchesProperties.searchItemDomainModel.isEmpty()) {
                    loadNotAvailableProperty(
                        demandUiModel,
                        PropertiesListArguments.ListType.DemandNotAvailable(true)
                    )
                } else {
                    navigateToPropertyDetail(
                        demandUiModel.id,
                        matchesProperties.searchItemDomainModel.getProperties().first()
                    )
                }
            } catch (exception: Throwable) {
                doSearchWithDemandFilters(demandUiModel, PropertiesListArguments.ListType.DemandNotAvailable(true))
                tracker.trackGenericError()
                Timber.e(exception, "Error showing detail demand")
            }
        }
    }

    // Arguments are built before the emptiness check. Empty matches, or any failure, fall back to
    // a filter search listed as DemandNotAvailable(false).
    private fun showMatchList(demandUiModel: DemandUiModel) {
        launch {
            try {
                val matchesProperties = getMatchedPropertiesUseCase.getMatchedProperties(demandUiModel.id)
                val demandMatchedListArguments = DemandMatchedListArguments(
                    id = demandUiModel.id,
                    title = demandUiModel.title,
                    frequency = matchedFrequencyViewArgumentMapper.map(demandUiModel.frequency),
                    demandsMatchedListFilter = demandFilterDomainMatchedListMapper.map(demandUiModel.domainModel.filter),
                )
                if (matchesProperties.searchItemDomainModel.isNotEmpty()) {
                    navigator.openDemandMatchesList(demandMatchedListArguments)
                } else {
                    doSearchWithDemandFilters(demandUiModel, PropertiesListArguments.ListType.DemandNotAvailable(false))
                }
            } catch (exception: Throwable) {
                doSearchWithDemandFilters(demandUiModel, PropertiesListArguments.ListType.DemandNotAvailable(false))
                Timber.e(exception, "Error showing matched list properties")
            }
        }
    }

    // The stored flag from the use case is consulted only for a plain entry and when permission is
    // not yet granted; in every other case the result is false.
    private suspend fun isNotificationPermissionsModalVisible(): Boolean {
        val fromNotification = arguments != DemandsArguments.Default

        return if (fromNotification || notificationHelper.isGranted) {
            false
        } else {
            isNotificationPermissionModalVisibleUseCase()
        }
    }

    // Offers three ways out, each calling back into this ViewModel: change frequency, edit the
    // demand, or delete it with the captured total. Closing the dialog only tracks.
    private fun showConfirmDeleteDemand(
        demandId: String,
        totalDemands: Int,
        demandFrequency: AlertFrequency,
        registerForResult: ActivityResultLauncher<Intent>
    ) {
        val title: String = stringProvider.getString(alertsModuleR.string.delete_demand_modal_title)
        val description = CustomDialogModalDescriptionUiModel.Standard(
            AnnotatedString(stringProvider.getString(alertsModuleR.string.delete_demand_modal_description_actions))
        )
        val buttons: List<CustomDialogModalButtonUiModel> = listOf(
            CustomDialogModalButtonUiModel(
                text = stringProvider.getString(alertsModuleR.string.delete_demand_modal_description_button1),
                type = LantevexButtons.Type.OUTLINED_LARGE,
                onClick = {
                    onConfigureFrequencyPressed(demandId, demandFrequency)
                }
            ),
            CustomDialogModalButtonUiModel(
                text = stringProvider.getString(alertsModuleR.string.delete_demand_modal_description_button2),
                type = LantevexButtons.Type.OUTLINED_LARGE,
                onClick = {
                    onEditDemandPressed(demandId, registerForResult)
                }
            ),
            CustomDialogModalButtonUiModel(
                text = stringProvider.getString(alertsModuleR.string.delete_demand_modal_ok_button),
                type = LantevexButtons.Type.FILLED_LARGE,
                onClick = {
                    onDeleteDemandConfirmed(demandId, totalDemands)
                }
            )
        )

        val model = CustomDialogModalUiModel(
            title = title,
            description = description,
            buttons = buttons,
            onCloseClick = {
                tracker.trackDeleteAlertModalClosed()
            }
        )
        emitSideEffect(DemandsSideEffect.DeleteConfirmOpened(model))
    }

    // Like showMatchList, but it also carries the push content into the list arguments, and it
    // uses the fetched push properties rather than stored matches for the emptiness check.
    private fun navigateToPushPropertyList(
        demandUiModel: DemandUiModel,
        propertiesFromPush: PropertiesDomainModel,
        pushContentDomainModel: PushContentDomainModel
    ) {
        val demandMatchedListArguments = DemandMatchedListArguments(
            id = demandUiModel.id,
            title = demandUiModel.title,
            frequency = matchedFrequencyViewArgumentMapper.map(demandUiModel.frequency),
            demandsMatchedListFilter = demandFilterDomainMatchedListMapper.map(demandUiModel.domainModel.filter),
            demandMatchedListPush = pushContentToMatchedListArgumentMapper.map(pushContentDomainModel)
        )
        if (propertiesFromPush.searchItemDomainModel.isNotEmpty()) {
            navigator.openDemandMatchesList(demandMatchedListArguments)
        } else {
            doSearchWithDemandFilters(demandUiModel, PropertiesListArguments.ListType.DemandNotAvailable(false))
        }
    }

    // With a demand id, the match counter for that property is decreased first. If that fails, the
    // error is logged and rethrown, so neither the badge refresh nor the navigation happens.
    // Without an id, it navigates directly.
    fun navigateToPropertyDetail(
        demandId: String?,
        property: PropertyItemDomainModel
    ) {
        viewModelScope.launch {
            demandId
                ?.let {
                    runCatching {
                        deleteSingleMatchedPropertyUseCase.decreaseMatchedProperties(
                            savedSearchId = demandId,
                            propertyId = property.propertyKey.propertyId
                        )
                    }
                        .onFailure { Timber.e(it, "Error navigating to property detail") }
                        .getOrThrow()

                    runCatching {
                        refreshAlertsBadge()
                        navigateToPropertyDetail(property.propertyKey)
                    }
                        .onFailure { Timber.e(it, "Error navigating to property detail") }
                        .getOrThrow()
                }
                ?: navigateToPropertyDetail(property.propertyKey)
        }
    }

    // Overload taking the domain key, mapped to the view key the navigator expects.
    private fun navigateToPropertyDetail(propertyKey: PropertyKeyDomainModel) {
        navigator.openPropertyDetail(SingleDetailArgument(propertyKeyDomainViewMapper.map(propertyKey)))
    }

    // Tracks the unavailable demand, then falls back to a property search with the demand's
    // filters.
    private fun loadNotAvailableProperty(demandUiModel: DemandUiModel, listType: PropertiesListArguments.ListType) {
        tracker.trackDemandNotAvailable()
        doSearchWithDemandFilters(demandUiModel, listType)
    }

    // Opens the detail screen directly with the given presentation key, leaving the detail screen
    // to handle the missing listing.
    private fun loadNotAvailablePropertyFromPush(propertyKey: PropertyKeyPresentationModel) {
        tracker.trackDemandNotAvailable()
        navigator.openPropertyDetail(SingleDetailArgument(propertyKey))
    }

    // Supplies the header row used by showDemands whenever the notification permission is not
    // granted.
    private fun getNotificationPermissionAdviceModel(): NotificationPermissionBannerUiModel? = if (!notificationHelper.isGranted) {
        NotificationPermissionBannerUiModel
    } else {
        null
    }

    // Wording depends on an exact count of 1. One demand gets the single subtitle and a button,
    // while 0 or 2 and more get the plural subtitle and no button.
    private fun getAdviceModifyDemandViewModel(numDemands: Int) = ModifyDemandUiModel(
        title = stringProvider.getString(alertsModuleR.string.advice_modify_demand_title),
        subtitle = if (numDemands == 1) {
            stringProvider.getString(alertsModuleR.string.advice_modify_one_demand_subtitle)
        } else {
            stringProvider.getString(alertsModuleR.string.advice_modify_demands_subtitle_restyled)
        },
        buttonText = if (numDemands == 1) {
            stringProvider.getString(alertsModuleR.string.advice_modify_one_demand_button)
        } else {
            null
        },
    )

    // numDemands is already the remaining count. For logged users, 0 gives an empty list with the
    // deleted banner and no title. Otherwise the deleted row is dropped and the advice row is
    // rebuilt for the new count. For example, [advice for 2, A, B] after deleting A with 1
    // remaining becomes [advice for 1 with button, B]. Guests always get the login wall with
    // deletion feedback and a zero badge.
    private fun onDeleteDemandCompleted(demandId: String, numDemands: Int) {
        launch {
            tracker.trackPageDemandDeleted()
            try {
                if (isUserLoggedUseCase.userIsLogged()) {
                    if (numDemands == 0) {
                        emitSuccess(
                            DemandsUiState.LoggedAlerts(
                                banner = DemandBannerUiState.AlertDeleted,
                                alerts = listOf(),
                                title = null,
                            )
                        )
                    } else {
                        val currentState = (_state.value as? UiState.Success)?.data as? DemandsUiState.LoggedAlerts
                        val alerts = currentState?.alerts.orEmpty()
                        // A permission banner row is kept as it is, and only the advice row is
                        // rebuilt, because its text depends on the count.
                        val demandsUiModels = alerts.mapNotNull {
                            when (it) {
                                is DemandUiModel -> it.takeIf { it.id != demandId }
                                is ModifyDemandUiModel -> getAdviceModifyDemandViewModel(numDemands)
                                is NotificationPermissionBannerUiModel -> it
                            }
                        }
                        emitSuccess(
                            DemandsUiState.LoggedAlerts(
                                banner = DemandBannerUiState.AlertDeleted,
                                alerts = demandsUiModels,
                                title = screenTitle(demandsUiModels),
                            )
                        )
                    }
                    refreshAlertsBadge()
                } else {
                    userCustomAttributesTracker.trackUserAssets()
                    emitSuccess(
                        DemandsUiState.LoginWall(
                            feedback = DemandFeedbackUiState.GuestAlertDeleted,
                        )
                    )
                    emitSideEffect(DemandsSideEffect.BottomBarAlertBadgeUpdate(0))
                }
            } catch (exception: Throwable) {
                onLoadDemandsError(exception)
            }
        }
    }

    // Handles two throwable types: a failed single-match delete triggers a reload, and running out
    // of data is ignored. Any other throwable is rethrown before the log call, so only the two
    // handled cases reach Timber.
    private fun onLoadDemandsError(throwable: Throwable) {
        when (throwable) {
            is NoSingleMatchedPropertyDeleteThrowable -> doLoadDemands()
            is NoMoreDataThrowable -> Unit
            else -> {
                throw throwable
            }
        }

        Timber.e(throwable)
    }

    // A null counter result leaves the badge unchanged. Errors are logged and rethrown inside this
    // separate coroutine rather than reaching the caller.
    private fun refreshAlertsBadge() {
        launch {
            try {
                getMatchesCountersUseCase.getCounters()
                    ?.let { count ->
                        emitSideEffect(DemandsSideEffect.BottomBarAlertBadgeUpdate(count))
                    }
            } catch (demandsError: Throwable) {
                Timber.e(demandsError, "Error getting matches counters")
                throw demandsError
            }
        }
    }

    // The pending search is cleared before any suspending call, so a second login cannot create
    // the alert twice. A search without a filter is dropped silently. The filter is saved before
    // addDemand, which receives default arguments carrying no filter of its own.
    private fun executePendingActions() {
        launch {
            val searchPending = alertCreationPending ?: return@launch
            alertCreationPending = null
            val filter = searchPending.filter ?: return@launch
            saveFilterUseCase.saveFilter(filter)
            val actionArgs = CreateAlertUseCase.Arguments()
            val alertIds = createAlertUseCase.addDemand(actionArgs)

            // The result pair carries the alert id first and its hash id second.
            val postArguments = PostCreatedAlertArguments(
                savedSearchId = alertIds.first,
                pageType = PageType.DEMANDS.toString(),
                alertType = EventAlerts.AlertType.FROM_GUEST_LIST.toString(),
                savedSearchHashId = alertIds.second,
            )

            navigator.goToPostCreatedAlert(postArguments)
        }
    }

    // Checks the size first so single() cannot throw on an empty or longer list.
    private fun isSingleAndEditable(demands: List<DemandUiModel>) = demands.size == 1 && demands.single().isEditable

    // Returns the first demand whose hashId equals the "hash" extra, or null when none matches.
    private fun findByHash(demands: List<DemandUiModel>, extras: Map<String, String>) = demands.find { it.hashId == extras["hash"] }

    // Counts only demand rows. For example, [banner, A, B, C] gives 3, which is passed as both the
    // plural quantity and the format argument; with no demands the title is null.
    private fun screenTitle(demands: List<MyDemandsUiModel>?): String? {
        val numDemands = demands?.count { it is DemandUiModel } ?: 0
        return if (numDemands > 0) {
            stringProvider.getQuantityString(
                R.plurals.TitleAlertsListRestyled,
                numDemands,
                numDemands
            )
        } else {
            null
        }
    }

    // Treats only a positive value under "NotificationType" as a notification; a missing entry, 0
    // or a negative value counts as no notification.
    private fun fromNotification() =
        (savedStateHandle.get<Int>("NotificationType") ?: 0) > 0

    // A notification carries a ready push model under "push". Otherwise the model is built from
    // the "savedSearches" entry and the campaign stc, and it is null when no saved searches were
    // passed.
    private fun getDemandsPushModel(
        fromNotification: Boolean
    ): DemandsPushDomainModel? {
        return if (fromNotification) {
            savedStateHandle.get("push")
        } else {
            val savedSearches = savedStateHandle.get<String>("savedSearches")
            val stc = savedStateHandle.get<String>(CampaignParameter.STC.key)
            getDemandsPushModelFromBraze(savedSearches, stc)
        }
    }

    // A built push model wins. Without one, a non-blank uri becomes a FromDeeplink with only uri
    // and referrer, and anything else becomes Default.
    private fun buildArgumentsFromBrazeNotification(
        uri: String,
        push: DemandsPushDomainModel?,
        referrer: String?,
    ): DemandsArguments = when {
        push != null -> {
            DemandsArguments.FromBrazeNotification(
                uri = uri,
                demandsPushDomainModel = push,
                referrer = referrer,
            )
        }

        uri.isNotBlank() -> {
            DemandsArguments.FromDeeplink(
                uri = uri,
                referrer = referrer,
            )
        }

        else -> {
            DemandsArguments.Default
        }
    }
}
