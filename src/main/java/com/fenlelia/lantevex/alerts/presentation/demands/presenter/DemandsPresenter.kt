/*
 * Drives the saved-alerts screen: onViewCreated stores the launch arguments and tracks how the
 * screen was entered, onViewShown loads the alerts and the login state, and showDemandsState
 * chooses between the empty state, the login wall, a push or link redirect, and the plain list.
 * Tapping an alert branches on its match counter into a match list, a single property detail or a
 * property search seeded with the alert's filter, and matched counters are cleared and the
 * bottom-bar badge refreshed along the way. Shared mutable state links these steps: isSearching
 * blocks overlapping loads, firstTimeLoading lets the launch arguments act only on the first
 * completed load, and alertCreationPending carries a guest's chosen search across login so
 * onUserLoggedIn can turn it into an alert. onViewCreated must run before the first load
 * completes, because showDemandsState reads the lateinit arguments. Most work runs in coroutines
 * started with launch, and many failure paths go through onError.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.presenter

import android.content.Intent
import android.content.SharedPreferences

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.text.AnnotatedString

import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeAlertChannelUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeAlertTitleUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.DeleteDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetDemandsUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.InitializeFiltersByDemandUseCase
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
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.demands.DemandsView
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandDomainViewMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandFilterDomainMatchedListMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandPushDataDomainMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.DemandViewDomainMapper
import com.fenlelia.lantevex.alerts.presentation.demands.mapper.PushContentToMatchedListArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandsArguments
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.NotificationPermissionBannerUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.tracker.DemandsTracker
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.AlertFrequencyViewArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.mapper.MatchedFrequencyViewArgumentMapper
import com.fenlelia.lantevex.alerts.presentation.frequency.tracker.AlertsFrequencyTracker
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.NotificationPermissionBannerFeature
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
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
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.data.repository.UserRepository
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import kotlinx.coroutines.runBlocking

import scm.lantevex.tracking.model.alerts.AlertAddedTrackModel
import scm.lantevex.tracking.model.alerts.EventAlerts

import timber.log.Timber

/**
 * Every call on view uses a safe call, so events that arrive while no view is attached update the
 * presenter's state but render nothing.
 */
@SuppressWarnings("LongMethod")
class DemandsPresenter(
    private val initializeFiltersByDemandUseCase: InitializeFiltersByDemandUseCase,
    private val getDemandsUseCase: GetDemandsUseCase,
    private val deleteDemandUseCase: DeleteDemandUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getMatchesCountersUseCase: GetMatchesCountersUseCase,
    private val demandDomainViewMapper: DemandDomainViewMapper,
    private val demandViewDomainMapper: DemandViewDomainMapper,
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
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository,
    private val getLastSearchesUseCase: GetLatestSearchesUseCase,
    private val createAlertUseCase: CreateAlertUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val getDemandPushFromBrazeNotificationUseCase: GetDemandPushFromBrazeNotificationUseCase,
    private val changeAlertTitleUseCase: ChangeAlertTitleUseCase,
    private val changeAlertChannelUseCase: ChangeAlertChannelUseCase,
    private val notificationHelper: NotificationPermissionHelper,
    private val notificationPermissionBannerFeature: NotificationPermissionBannerFeature,
    private val androidNavigator: AndroidNavigator,
) : BaseCoroutinesPresenter<DemandsView>() {

    // Set only by onViewCreated and read by showDemandsState on the first load; reading it before
    // it is set throws UninitializedPropertyAccessException.
    private lateinit var arguments: DemandsArguments
    // True from the moment onViewShown starts a load until onGetDemandsCompleted or onError clears
    // it; while it is true, further onViewShown calls, including those made by onUserLoggedIn and
    // onUserLoggedOut, do nothing.
    var isSearching: Boolean = false
    // Stays true until the first successful load has been rendered; after that the launch
    // arguments are ignored, so a push or link redirect happens at most once per presenter.
    private var firstTimeLoading = true

    // Search chosen by a guest in onActivateDemandClick; it is consumed and cleared by
    // executePendingActions once the user has logged in.
    private var alertCreationPending: SearchDomainModel? = null

    // Records the arguments for later routing and tracks the entry for every variant except
    // Default; for FromEmail the referrer is null and the stc value is read from the uri itself.
    fun onViewCreated(arguments: DemandsArguments) {
        this.arguments = arguments

        when (arguments) {
            is DemandsArguments.FromBrazeNotification ->
                tracker.trackDemandsDeepLink(arguments.uri, arguments.referrer)

            is DemandsArguments.FromDeeplink -> tracker.trackDemandsDeepLink(
                arguments.uri,
                arguments.referrer
            )

            is DemandsArguments.FromNotification -> tracker.trackDemandsDeepLink(
                arguments.uri,
                arguments.referrer,
                arguments.stc
            )

            // A plain entry has no link or push data, so nothing is tracked.
            DemandsArguments.Default -> Unit

            is DemandsArguments.FromEmail -> tracker.trackDemandsDeepLink(
                arguments.uri.toString(),
                null,
                arguments.uri.getStc()
            )
        }
    }

    // Entry point for each display of the screen and for login-state changes; the badge is zeroed
    // before the load because the user is now looking at the alerts.
    fun onViewShown() {
        // Skipping the call while a load is in flight avoids two concurrent loads both rendering
        // and both flipping firstTimeLoading.
        if (isSearching.not()) {
            view?.showLoading()
            isSearching = true

            tracker.trackDemandsListViewed()
            view?.setBottomBarAlertsBadge(0)
            doLoadDemands()
        }
    }

    // Fetches the alerts, maps them to UI models and asks for the login state; any failure goes to
    // onError, which clears isSearching and the loading indicator, reloads on
    // NoSingleMatchedPropertyDeleteThrowable, ignores NoMoreDataThrowable and rethrows everything
    // else.
    private fun doLoadDemands() {
        launch {
            try {
                val demands = demandDomainViewMapper.call(getDemandsUseCase.getDemands())
                val isUserLogged = isUserLoggedUseCase.userIsLogged()

                onGetDemandsCompleted(demands, isUserLogged)
            } catch (throwable: Throwable) {
                onError(throwable)
            }
        }
    }

    // isSearching is cleared before rendering, while firstTimeLoading is flipped only after
    // showDemandsState returns, so the argument-based routing inside that call still sees the
    // first-load value.
    private fun onGetDemandsCompleted(demands: List<DemandUiModel>, isUserLogged: Boolean) {
        launch {
            isSearching = false
            showDemandsState(demands, isUserLogged)
            firstTimeLoading = false
            view?.hideLoading()
        }
    }

    // Decision table: no alerts and logged in hides the guest banner and shows the empty state; no
    // alerts as a guest shows the login wall; alerts on the first load are routed by the launch
    // arguments; alerts on later loads always show the plain list.
    private suspend fun showDemandsState(demands: List<DemandUiModel>, isUserLogged: Boolean) {
        if (demands.isEmpty()) {
            if (isUserLogged) {
                view?.setDemandsGuestNoLoggedIsVisible(false)
                view?.renderEmptyData()
            } else {
                view?.showLoginWall()
            }
        } else {
            if (firstTimeLoading) {
                // Copied into a local val because Kotlin cannot smart-cast a mutable property, and
                // the when branches below need the subtype fields such as demandsPushDomainModel
                // and deepLinkId.
                val arguments = this.arguments

                when (arguments) {
                    is DemandsArguments.FromBrazeNotification ->
                        showPushProperties(
                            demands,
                            isUserLogged,
                            arguments.demandsPushDomainModel
                        )

                    is DemandsArguments.FromDeeplink -> {
                        // A link opens the editor only when the user has exactly one editable
                        // alert and the link carries the internal edit id; for example, two alerts
                        // or a different deepLinkId fall back to the list.
                        if (isSingleAndEditable(demands) && isFromEditDeepLink(arguments)) {
                            view?.redirectToEditDemand(demands.single().id)
                        } else {
                            showActiveDemands(demands, isUserLogged)
                        }
                    }

                    DemandsArguments.Default ->
                        showActiveDemands(demands, isUserLogged)

                    is DemandsArguments.FromNotification ->
                        showPushProperties(
                            demands,
                            isUserLogged,
                            arguments.demandsPushDomainModel
                        )

                    is DemandsArguments.FromEmail -> {
                        // Unlike the link case, an email entry needs no id check: a single
                        // editable alert is enough to open its editor.
                        if (isSingleAndEditable(demands)) {
                            view?.redirectToEditDemand(demands.single().id)
                        } else {
                            showActiveDemands(demands, isUserLogged)
                        }
                    }
                }
            } else {
                showActiveDemands(demands, isUserLogged)
            }
        }
    }

    // Routes by the alert's match counter: 3 opens the match list, 1 opens the first matched
    // property, and 0 or any negative value opens a property search using the alert's filters.
    fun onActiveDemandClicked(demand: DemandUiModel) {
        launch {
            tracker.trackDemandClicked()
            tracker.trackDemandClick(demand.id)

            when {
                demand.counter > 1 -> showMatchList(demand)
                demand.counter == 1 -> showFirstMatch(demand)
                else -> doSearchWithDemandFilters(
                    demand,
                    PropertiesListArguments.ListType.DemandNotAvailable(false)
                )
            }
        }
    }

    // Guest flow: remembers which recent search the guest wants to turn into an alert, tracks the
    // attempt and opens login; the alert itself is created later by executePendingActions.
    fun onActivateDemandClick(lastSearchId: String) {
        launch {
            val lastSearches = getLastSearchesUseCase.getLastSearches(PageSize(6))
            // The id is compared as text, and only the six most recent searches are checked; if
            // the id is not among them, nothing is pending and the tracked offer type is an empty
            // string.
            alertCreationPending = lastSearches.firstOrNull { search -> "${search.id.value}" == lastSearchId }
            tracker.trackAlertAdded(
                AlertAddedTrackModel(
                    alertType = EventAlerts.AlertType.FROM_GUEST_LIST.toString(),
                    offerType = alertCreationPending?.filter?.offerType?.trackingName ?: ""
                )
            )
            navigator.openLogin()
        }
    }

    // Runs after login and creates the alert the guest asked for before logging in.
    private fun executePendingActions() {
        launch {
            // also returns the old value and then clears the field, so a second call finds nothing
            // and cannot create the alert twice.
            alertCreationPending.also { alertCreationPending = null }?.let {
                // A pending search without a filter is dropped; the field has already been
                // cleared, so it is not retried.
                val filter = it.filter ?: return@let
                saveFilterUseCase.saveFilter(filter)
                // The filter is saved before addDemand is called; the returned pair gives the new
                // alert id as first and its filters as second, and both are passed to the
                // post-creation screen.
                val alertId = createAlertUseCase.addDemand(
                    CreateAlertUseCase.Arguments(
                        isActive = true
                    )
                )
                navigator.goToPostCreatedAlert(
                    PostCreatedAlertArguments(
                        demandId = alertId.first,
                        pageType = PageType.DEMANDS.toString(),
                        alertType = EventAlerts.AlertType.FROM_GUEST_LIST.toString(),
                        filters = alertId.second
                    )
                )
            }
        }
    }

    // Handles an alert with exactly one match: it opens that property's detail, or a not-available
    // search when the match list turns out to be empty.
    private fun showFirstMatch(demand: DemandUiModel) {
        launch {
            try {
                val matchedProperties = getMatchedPropertiesUseCase.getMatchedProperties(demand.id)

                // The counter can claim one match while the fetched list is empty; that case is
                // tracked as not available and falls back to a search flagged true.
                if (matchedProperties.searchItemDomainModel.isEmpty()) {
                    loadNotAvailableProperty(
                        demand,
                        PropertiesListArguments.ListType.DemandNotAvailable(true)
                    )
                } else {
                    navigateToPropertyDetail(
                        demand.id,
                        matchedProperties.searchItemDomainModel.getProperties().first()
                    )
                }
            } catch (throwable: Throwable) {
                // On failure the same flagged search is opened, but a generic error is tracked
                // instead of the not-available event used on the empty path.
                doSearchWithDemandFilters(
                    demand,
                    PropertiesListArguments.ListType.DemandNotAvailable(true)
                )
                tracker.trackGenericError()
                Timber.e(throwable, "Error showing detail demand")
            }
        }
    }

    // Handles an alert with several matches; the arguments for the matches screen are built before
    // the fetched list is checked and are used only when the list is not empty.
    private fun showMatchList(demand: DemandUiModel) {
        launch {
            try {
                val matchedProperties = getMatchedPropertiesUseCase.getMatchedProperties(demand.id)

                val demandsListArgs = DemandMatchedListArguments(
                    savedSearchId = demand.id,
                    name = demand.title,
                    demandFrequency = matchedFrequencyViewArgumentMapper.map(demand.frequency),
                    filter = demandFilterDomainMatchedListMapper.map(demand.domainModel.filter)
                )

                // An empty fetch falls back to a search flagged false, which is the same flag the
                // click handler uses when there are no matches at all.
                if (matchedProperties.searchItemDomainModel.isEmpty()) {
                    doSearchWithDemandFilters(
                        demand,
                        PropertiesListArguments.ListType.DemandNotAvailable(false)
                    )
                } else {
                    navigator.openDemandMatchesList(demandsListArgs)
                }
            } catch (throwable: Throwable) {
                // Errors are logged and replaced by the same search fallback; they are not passed
                // to onError or rethrown.
                doSearchWithDemandFilters(
                    demand,
                    PropertiesListArguments.ListType.DemandNotAvailable(false)
                )
                Timber.e(throwable, "Error showing matched list properties")
            }
        }
    }

    // Routes a push entry by the number of properties it names: 0 shows the plain list, 1 opens
    // that property, and 2 or more open a list.
    private suspend fun showPushProperties(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean,
        demandsPushDataDomainModel: DemandsPushDomainModel
    ) {
        // The alert named by the push may not be among the loaded alerts, and then demand is null;
        // the helpers below handle that case separately.
        val demand = demands.find { demand ->
            demand.id == demandsPushDataDomainModel.savedSearchId
        }
        val pushContentDomainModel =
            demandPushDataDomainMapper.map(demand?.id, demandsPushDataDomainModel)

        when (pushContentDomainModel.properties.size) {
            0 -> showActiveDemands(demands, isUserLogged)

            1 -> showPushProperty(demands, isUserLogged, demand, pushContentDomainModel)

            else -> showPushPropertyList(demands, isUserLogged, demand, pushContentDomainModel)
        }
    }

    // Renders the list with one header item first: the notification-permission banner when it
    // should be shown, otherwise the modify-alert advice.
    private suspend fun showActiveDemands(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean
    ) {
        // Example: two alerts with the banner hidden gives [ModifyDemand(plural subtitle, no
        // button), alert1, alert2].
        val demandsWithNotificationAlert = buildList {
            getNotificationPermissionAdviceModel()?.let { notificationPermissionAdvice ->
                add(notificationPermissionAdvice)
            } ?: run {
                add(getAdviceModifyDemandViewModel(demands.size))
            }
            addAll(demands)
        }
        // Recent searches are shown only to guests who have alerts, using the six most recent
        // searches; logged-in users always get an empty list here.
        val recentDemands = if (isUserLogged.not() && demands.isNotEmpty()) {
            val lastSearches = getLastSearchesUseCase.getLastSearches(PageSize(6))
            demandDomainViewMapper.mapFromLastSearches(lastSearches)
        } else {
            emptyList()
        }

        view?.renderData(
            demandsWithNotificationAlert,
            recentDemands
        )

        // The guest banner is shown exactly when the user is not logged in.
        view?.setDemandsGuestNoLoggedIsVisible(isUserLogged.not())
    }

    // Opens the one property named by a push, loading it by id and transaction type.
    private fun showPushProperty(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean,
        demand: DemandUiModel?,
        pushContentDomainModel: PushContentDomainModel
    ) {
        launch {
            try {
                // single() holds here because showPushProperties calls this only when the push
                // names exactly one property.
                val propertyItem = getPropertyFromPushUseCase.execute(
                    pushContentDomainModel.properties.single().id,
                    pushContentDomainModel.transactionType
                )

                navigateToPropertyDetail(demand?.id, propertyItem)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error showing push property")
                // If the load fails, a known alert still leads to the detail screen, using the raw
                // id with OfferType.Undefined and tracking it as not available; an unknown alert
                // falls back to the list.
                if (demand != null) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            pushContentDomainModel.properties.single().id,
                            OfferType.Undefined
                        )
                    )
                } else {
                    showActiveDemands(demands, isUserLogged)
                }
            }
        }
    }

    // Loads every property named by a push and opens them as the alert's match list.
    private fun showPushPropertyList(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean,
        demand: DemandUiModel?,
        pushContentDomainModel: PushContentDomainModel
    ) {
        launch {
            try {
                val propertiesFromPush = getPropertiesFromPushUseCase.execute(
                    pushContentDomainModel.properties.map { it.id },
                    pushContentDomainModel.transactionType
                )

                // If none of the pushed properties can be loaded, the first pushed id is opened as
                // a not-available detail, whether or not the alert is known.
                if (propertiesFromPush.totalProperties == 0) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            pushContentDomainModel.properties.first().id,
                            OfferType.Undefined
                        )
                    )
                } else {
                    // The matches screen needs the alert's title, frequency and filter, so an
                    // unknown alert falls back to the plain list.
                    if (demand != null) {
                        navigateToPushPropertyList(
                            demand,
                            propertiesFromPush,
                            pushContentDomainModel
                        )
                    } else {
                        showActiveDemands(demands, isUserLogged)
                    }
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error showing push property list")
                if (demand != null) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            pushContentDomainModel.properties.first().id,
                            OfferType.Undefined
                        )
                    )
                } else {
                    showActiveDemands(demands, isUserLogged)
                }
                // The error is propagated after the fallback has been shown
                throw throwable
            }
        }
    }

    // Builds the matches-screen arguments together with the push content, so the screen can show
    // what the push named.
    private fun navigateToPushPropertyList(
        demandUiModel: DemandUiModel,
        propertiesFromPush: PropertiesDomainModel,
        pushContentDomainModel: PushContentDomainModel
    ) {
        val demandsListArgs = DemandMatchedListArguments(
            savedSearchId = demandUiModel.id,
            name = demandUiModel.title,
            demandFrequency = matchedFrequencyViewArgumentMapper.map(demandUiModel.frequency),
            filter = demandFilterDomainMatchedListMapper.map(demandUiModel.domainModel.filter),
            pushContentArguments = pushContentToMatchedListArgumentMapper.map(pushContentDomainModel)
        )

        // This checks the loaded items, not totalProperties, so a non-zero total with no items
        // still falls back to the filter search.
        if (propertiesFromPush.searchItemDomainModel.isEmpty()) {
            doSearchWithDemandFilters(
                demandUiModel,
                PropertiesListArguments.ListType.DemandNotAvailable(false)
            )
        } else {
            navigator.openDemandMatchesList(demandsListArgs)
        }
    }

    // The banner model is a singleton object; returning null makes showActiveDemands use the
    // modify-alert advice instead.
    private fun getNotificationPermissionAdviceModel(): NotificationPermissionBannerUiModel? {
        return if (isNotificationPermissionBannerVisible()) {
            NotificationPermissionBannerUiModel
        } else null
    }

    // Only a count of exactly 1 gets the single-alert subtitle and a button; every other count,
    // including 0 after the last delete, gets the plural subtitle and a null button.
    private fun getAdviceModifyDemandViewModel(
        demandsSize: Int
    ): ModifyDemandUiModel =
        ModifyDemandUiModel(
            title = stringProvider.getString(R.string.advice_modify_demand_title),
            subtitle = if (demandsSize == 1) {
                stringProvider.getString(R.string.advice_modify_one_demand_subtitle)
            } else {
                stringProvider.getString(R.string.advice_modify_demands_subtitle_restyled)
            },
            buttonText = if (demandsSize == 1) {
                stringProvider.getString(R.string.advice_modify_one_demand_button)
            } else {
                null
            }
        )

    // Tracks the not-available event before opening the search seeded with the alert's filters.
    private fun loadNotAvailableProperty(
        demand: DemandUiModel,
        listType: PropertiesListArguments.ListType
    ) {
        tracker.trackDemandNotAvailable()
        doSearchWithDemandFilters(demand, listType)
    }

    // Opens the detail screen directly from the given key; no matched entry is deleted and no
    // badge is refreshed.
    private fun loadNotAvailablePropertyFromPush(propertyKey: PropertyKeyPresentationModel) {
        tracker.trackDemandNotAvailable()
        navigator.openPropertyDetail(
            SingleDetailArgument(
                propertyKey = propertyKey
            )
        )
    }

    // When the alert id is known, the opened property is removed from that alert's matches and the
    // badge refreshed before the detail screen opens.
    private fun navigateToPropertyDetail(demandId: String?, property: PropertyItemDomainModel) {
        launch {
            try {
                demandId?.let { savedSearchId ->
                    deleteSingleMatchedPropertyUseCase.deleteSingleMatchedProperty(savedSearchId, property.propertyKey)
                    refreshAlertsBadge()
                }
            } catch (throwable: Throwable) {
                onError(throwable)
            }
            // This runs when the deletion succeeds, when there is no alert id, or when onError
            // returns normally, which it does only for the two exception types it handles.
            navigateToPropertyDetail(property.propertyKey)
        }
    }

    // Maps the domain key to the presentation key that the navigation argument expects.
    private fun navigateToPropertyDetail(propertyKey: PropertyKeyDomainModel) {
        navigator.openPropertyDetail(
            SingleDetailArgument(
                propertyKey = propertyKeyDomainViewMapper.map(propertyKey)
            )
        )
    }

    // Seeds the property search with the alert's filter, clears the alert's matches and opens the
    // properties list with the given list type.
    private fun doSearchWithDemandFilters(
        demand: DemandUiModel,
        listType: PropertiesListArguments.ListType
    ) {
        launch {
            // The mapping runs outside the try, so a failure here is not routed to onError.
            val filter = demandViewDomainMapper.map(demand)
            try {
                initializeFiltersByDemandUseCase.initializeFilterByDemand(filter.filter)
                // resetMatchedCounters starts its own coroutine, so navigation does not wait for
                // the counters to be cleared.
                resetMatchedCounters(demand.id)
                navigator.openProperties(listType = listType)
            } catch (throwable: Throwable) {
                onError(throwable)
            }
        }
    }

    // Loading state is reset first so the view is never left spinning, whatever the throwable is.
    private fun onError(throwable: Throwable) {
        isSearching = false
        view?.hideLoading()
        // The log after this when is reached only for the two handled types, because every other
        // throwable is rethrown here.
        when (throwable) {
            is NoSingleMatchedPropertyDeleteThrowable -> doLoadDemands()
            is NoMoreDataThrowable -> Unit
            else -> throw throwable
        }
        Timber.e(throwable)
    }

    // Tracks that the delete modal was viewed, then shows it with the alert's data.
    fun onDeleteDemandClicked(
        demandId: String,
        totalDemands: Int,
        demandFrequency: AlertFrequency,
        registerForResult: ActivityResultLauncher<Intent>
    ) {
        tracker.trackDeleteAlertModalViewed()
        showConfirmDeleteDemand(demandId, totalDemands, demandFrequency, registerForResult)
    }

    // The modal offers three ways out: configure frequency, edit the alert, or confirm the delete;
    // closing it without a choice is only tracked.
    private fun showConfirmDeleteDemand(
        demandId: String,
        totalDemands: Int,
        demandFrequency: AlertFrequency,
        registerForResult: ActivityResultLauncher<Intent>
    ) {
        // Each button captures the arguments it was built with, so totalDemands is the count at
        // the time the modal was opened.
        view?.showConfirmDeleteDemandModal(
            modalUiModel = CustomDialogModalUiModel(
                title = stringProvider.getString(R.string.delete_demand_modal_title),
                description = CustomDialogModalDescriptionUiModel.Standard(
                    AnnotatedString(stringProvider.getString(R.string.delete_demand_modal_description_actions))
                ),
                actionButtons = listOf(
                    CustomDialogModalButtonUiModel(
                        text = stringProvider.getString(R.string.delete_demand_modal_description_button1),
                        type = LantevexButtons.Type.OUTLINED_LARGE,
                        onClick = { onConfigureFrequencyPressed(demandId, demandFrequency) }
                    ),
                    CustomDialogModalButtonUiModel(
                        text = stringProvider.getString(R.string.delete_demand_modal_description_button2),
                        type = LantevexButtons.Type.OUTLINED_LARGE,
                        onClick = { onEditDemandPressed(demandId, registerForResult) }
                    ),
                    CustomDialogModalButtonUiModel(
                        text = stringProvider.getString(R.string.delete_demand_modal_ok_button),
                        type = LantevexButtons.Type.FILLED_LARGE,
                        onClick = { onDeleteDemandConfirmed(demandId, totalDemands) }
                    )
                ),
                onDismissRequested = { onDeleteAlertModalClosed() }
            )
        )
    }

    // Deletes the alert and passes on the count that remains, for example 3 before the delete
    // gives 2.
    @SuppressWarnings("SwallowedException")
    fun onDeleteDemandConfirmed(demandId: String, totalDemands: Int) {
        launch {
            try {
                deleteDemandUseCase.deleteDemand(demandId)
                deleteDemandCompleted(demandId, totalDemands - 1)
            } catch (throwable: Throwable) {
                onError(throwable)
            }
        }
    }

    // Updates the UI after a delete in one of two ways: logged-in users keep the list, while
    // guests lose their alerts view and see the login wall.
    private fun deleteDemandCompleted(demandId: String, newTotalDemands: Int) {
        launch {
            tracker.trackPageDemandDeleted()
            try {
                if (isUserLoggedUseCase.userIsLogged()) {
                    view?.showDeletedDemandMessage()
                    view?.removeItemDemandFromList(
                        savedSearchId = demandId,
                        adviceModifyDemand = getAdviceModifyDemandViewModel(newTotalDemands)
                    )
                    // The empty state appears only when the count that remains reaches exactly 0.
                    if (newTotalDemands == 0) {
                        view?.renderEmptyData()
                    }
                    refreshAlertsBadge()
                } else {
                    // Guests have no match counters to refresh, so the badge is simply set to 0
                    // and no advice is shown for the removed row.
                    userCustomAttributesTracker.trackUserAssets()
                    view?.showDisableGuestDemandsMessageOk()
                    view?.setBottomBarAlertsBadge(0)
                    view?.removeItemDemandFromList(
                        savedSearchId = demandId,
                        adviceModifyDemand = null
                    )
                    view?.showLoginWall()
                    view?.setDemandsGuestNoLoggedIsVisible(false)
                }
            } catch (throwable: Throwable) {
                onError(throwable)
            }
        }
    }

    // A null counter leaves the badge unchanged; failures are logged and then rethrown.
    private fun refreshAlertsBadge() {
        launch {
            try {
                getMatchesCountersUseCase.getCounters()?.let { counter ->
                    view?.setBottomBarAlertsBadge(counter)
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error getting matches counters")
                throw throwable
            }
        }
    }

    // The reload and the pending alert creation start independently; if a load is already in
    // flight, only the pending action runs.
    fun onUserLoggedIn() {
        onViewShown()
        executePendingActions()
    }

    // Reloads the screen so it reflects the user's new logged-out state.
    fun onUserLoggedOut() {
        onViewShown()
    }

    // The button press is tracked for guests too; they are sent to login instead of the frequency
    // screen.
    fun onConfigureFrequencyPressed(alertId: String, frequency: AlertFrequency) {
        launch {
            alertsFrequencyTracker.trackConfigureFrequencyFromAlertsPressed()
            try {
                if (isUserLoggedUseCase.userIsLogged()) {
                    navigator.openConfigureAlertFrequency(
                        arguments = AlertsFrequencyConfigurationArguments(
                            alertId = alertId,
                            alertFrequencyViewArgument = alertFrequencyViewArgumentMapper.map(
                                frequency
                            )
                        )
                    )
                } else {
                    navigator.openLogin()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error configuring frequency")
                throw throwable
            }
        }
    }

    // The result launcher is passed through so the editor's result comes back to the caller that
    // registered it.
    fun onEditDemandPressed(savedSearchId: String, registerForResult: ActivityResultLauncher<Intent>) {
        launch {
            try {
                if (isUserLoggedUseCase.userIsLogged()) {
                    tracker.trackDemandEditionClicked()
                    navigator.openDemandEdition(savedSearchId, registerForResult)
                } else {
                    navigator.openLogin()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error editing demand")
                throw throwable
            }
        }
    }

    // Deletes every matched property of the alert, then refreshes the badge; failures are logged
    // and rethrown.
    fun resetMatchedCounters(savedSearchId: String) {
        launch {
            try {
                deleteMatchedPropertiesUseCase.deleteMatchedProperties(savedSearchId)
                refreshAlertsBadge()
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error deleting matches counters")
                throw throwable
            }
        }
    }

    // Empty-state button: opens the properties list when the user has at least one recent search,
    // otherwise opens home.
    fun onEmptyViewCtaPressed() {
        launch {
            val mostRecentSearch = getLastSearchesUseCase.getMostRecentSearch(PageSize(1))

            if (mostRecentSearch != null) {
                navigator.openProperties(
                    listType = PropertiesListArguments.ListType.Other
                )
            } else {
                navigator.openHome()
            }
        }
    }

    // The when is exhaustive over both frequency arguments, so a new argument variant must be
    // mapped here before this compiles.
    fun onFrequencyUpdated(argument: AlertFrequencyArgument) {
        val newFrequency: AlertFrequency = when (argument) {
            AlertFrequencyArgument.Immediate -> AlertFrequency.Immediate
            AlertFrequencyArgument.Daily -> AlertFrequency.Daily
        }
        view?.onFrequencyUpdatedFeedback(
            newFrequency = newFrequency
        )
    }

    private fun onDeleteAlertModalClosed() {
        tracker.trackDeleteAlertModalClosed()
    }

    // The size check runs first, so single() is called only on a list that has exactly one element
    // and cannot throw.
    private fun isSingleAndEditable(demands: List<DemandUiModel>): Boolean =
        demands.size == 1 && demands.single().isEditable

    // Exact, case-sensitive comparison against the id carried by internal edit links.
    private fun isFromEditDeepLink(arguments: DemandsArguments.FromDeeplink): Boolean =
        arguments.deepLinkId == "InternalEditDemandDeepLink"

    // Stores whether the announcer was closed for good; apply writes asynchronously and does not
    // report failures.
    fun onCloseFeatureAnnouncer(permanent: Boolean) {
        sharedPreferences.edit()
            .putBoolean("feature_announcer_cache_key", permanent)
            .apply()
    }

    // The login state is read when the menu opens, so the menu reflects the current session.
    fun onOpenMenuClicked(demand: DemandUiModel) {
        launch {
            tracker.trackDemandMenuClick()
            view?.showMenu(
                demand = demand,
                isUserLogged = isUserLoggedUseCase.userIsLogged()
            )
        }
    }

    // Builds a share link from the logged user's id, the alert's hashId and a fixed stc value, and
    // shares it with the alert's newTitle.
    fun onShareAlertClicked(demand: DemandUiModel) {
        launch {
            val userId = userRepository.getUserLoggedId()
            val url = "http://www.property-portal.example/es/alertemail" +
                "?userId=" + userId + "&hash=${demand.hashId}" +
                "&stc=dis-sharealert-sharealertlist"

            view?.shareAlertUrl(demand.newTitle, url)
        }
    }

    fun onEditAlertTitleClicked(demand: DemandUiModel) {
        view?.showEditAlertTitle(demand)
    }

    // Returns null without calling the use case when savedSearches is null; otherwise it blocks
    // the calling thread until the use case returns.
    fun getDemandsPushModelFromBraze(savedSearches: String?, stc: String?): DemandsPushDomainModel? =
        savedSearches?.let {
            runBlocking {
                getDemandPushFromBrazeNotificationUseCase.execute(savedSearches, stc)
            }
        }

    // Same pattern as onCloseFeatureAnnouncer, but under the key for the spotlight.
    fun onCloseFeatureSpotlight(permanent: Boolean) {
        sharedPreferences.edit()
            .putBoolean("FEATURE_SPOTLIGHT_CACHE_KEY", permanent)
            .apply()
    }

    // The second parameter is the new title; a failure is reported to the view and logged, not
    // rethrown.
    fun onRenameAlertTitle(id: String, it: String) {
        launch {
            try {
                changeAlertTitleUseCase.changeTitle(id, it)
                view?.onDemandTitleChanged()
            } catch (e: Throwable) {
                view?.onDemandTitleChangeError()
                Timber.e(e, "Error changing Alert title")
            }
        }
    }

    // Only sends the push-channel change; nothing is reported to the view.
    fun onPushChannelChanged(id: String, active: Boolean, channels: List<String>) {
        launch {
            changeAlertChannelUseCase.changePushChannel(id, active, channels)
        }
    }

    // Only sends the email-channel change; nothing is reported to the view.
    fun onEmailChannelChanged(id: String, active: Boolean, channels: List<String>) {
        launch {
            changeAlertChannelUseCase.changeEmailChannel(id, active, channels)
        }
    }

    // Tracks the button press before leaving for the system's app settings.
    fun onOpenAppSettings() {
        tracker.trackNotificationPermissionButtonClicked()
        androidNavigator.openAppSettings()
    }

    // Visible only when the notification permission is not granted and the banner feature is
    // enabled.
    fun isNotificationPermissionBannerVisible(): Boolean =
        notificationHelper.isGranted().not() &&
        notificationPermissionBannerFeature.isEnabled()

    // Returns the user's login state, blocking the calling thread while it is read.
    fun isAlertChannelsFeatureEnabled(): Boolean =
        runBlocking { isUserLoggedUseCase.userIsLogged() }

    // Only tracks that the spotlight was displayed; it does not change any stored state.
    fun onFeatureSpotlightDisplayed() {
        tracker.trackFeatureSpotlightDisplayed()
    }
}
