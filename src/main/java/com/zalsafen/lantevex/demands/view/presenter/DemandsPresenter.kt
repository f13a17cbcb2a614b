/*
 * Runs the screen that lists a user's saved demands, also called alerts. onViewCreated stores the
 * entry arguments and tracks where the user came from. onViewShown loads the demands, and the
 * completion handler then chooses between the empty or login state, the list, a redirect to edit,
 * or opening pushed properties. Entry arguments count only on the first load that returns demands.
 * Tapping a demand leads to its matched list, its first match, or a property search built from its
 * filters. Deleting goes through a confirmation modal, then updates the list, the advice card and
 * the alerts badge. The isSearching and firstTimeLoading flags and the lateinit arguments are the
 * state these steps share, so onViewCreated must run before a load completes.
 */
package com.zalsafen.lantevex.demands.view.presenter

import android.content.Intent
import android.content.SharedPreferences

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.text.AnnotatedString

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.ImproveAuthenticationWallFeature
import com.zalsafen.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.demands.domain.usecase.DeleteDemandUseCase
import com.zalsafen.lantevex.demands.domain.usecase.GetDemandsUseCase
import com.zalsafen.lantevex.demands.domain.usecase.InitializeFiltersByDemandUseCase
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.AlertFrequencyViewArgumentMapper
import com.zalsafen.lantevex.demands.frequency.view.model.mapper.MatchedFrequencyViewArgumentMapper
import com.zalsafen.lantevex.demands.frequency.view.tracker.AlertsFrequencyTracker
import com.zalsafen.lantevex.demands.view.DemandsView
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.demands.view.model.ModifyDemandUiModel
import com.zalsafen.lantevex.demands.view.model.mapper.DemandDomainViewMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandFilterDomainMatchedListMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandPushDataDomainMapper
import com.zalsafen.lantevex.demands.view.model.mapper.DemandViewDomainMapper
import com.zalsafen.lantevex.demands.view.model.mapper.PushContentToMatchedListArgumentMapper
import com.zalsafen.lantevex.demands.view.tracker.DemandsTracker
import com.zalsafen.lantevex.demands.view.ui.DemandsArguments
import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.matches.data.throwable.NoSingleMatchedPropertyDeleteThrowable
import com.zalsafen.lantevex.matches.domain.model.PushContentDomainModel
import com.zalsafen.lantevex.matches.domain.usecase.DeleteMatchedPropertiesUseCase
import com.zalsafen.lantevex.matches.domain.usecase.DeleteSingleMatchedPropertyUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchedPropertiesUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetMatchesCountersUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetPropertiesFromPushUseCase
import com.zalsafen.lantevex.matches.domain.usecase.GetPropertyFromPushUseCase
import com.zalsafen.lantevex.navigation.demands.DemandsNavigator
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.demands.model.SingleDetailArgument
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments.ListType.DemandNotAvailable
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.savedsearchui.R
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import timber.log.Timber
import android.net.Uri
import com.zalsafen.lantevex.matches.data.model.MatchedPropertiesDataModel

@Suppress("LongParameterList")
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
    private val improveAuthenticationWallFeature: ImproveAuthenticationWallFeature,
    private val sharedPreferences: SharedPreferences,
) : BaseCoroutinesPresenter<DemandsView>() {

    // Set to true when a load starts and back to false when it completes or when onError runs.
    // While it is true, onViewShown and the login and logout callbacks do nothing.
    private var isSearching = false
    // Remains true until the first successful load finishes. Only that load looks at the entry
    // arguments for redirects or push handling.
    private var firstTimeLoading = true
    // Assigned in onViewCreated. Reading it before that throws
    // UninitializedPropertyAccessException, which calculateScreenState would do on a first load
    // that returns demands.
    private lateinit var arguments: DemandsArguments

    // Only tracks the entry source. FromEmail reads its stc from the uri's "stc" query parameter
    // and sends no referrer, while Default tracks nothing.
    fun onViewCreated(arguments: DemandsArguments) {
        this.arguments = arguments
        when (arguments) {
            is DemandsArguments.FromDeeplink ->
                tracker.trackDemandsDeepLink(arguments.uri, arguments.referrer)

            is DemandsArguments.FromBrazeNotification ->
                tracker.trackDemandsDeepLink(arguments.uri, arguments.referrer)

            is DemandsArguments.FromNotification ->
                tracker.trackDemandsDeepLink(arguments.uri, arguments.referrer, stc = arguments.stc)

            is DemandsArguments.FromEmail ->
                tracker.trackDemandsDeepLink(
                    arguments.uri.toString(),
                    null,
                    stc = arguments.uri.getStc()
                )

            DemandsArguments.Default -> Unit
        }
    }

    // Shows loading, tracks the list view and clears the badge to 0 before loading. The
    // isSearching guard stops repeated show events from starting overlapping loads.
    fun onViewShown() {
        if (!isSearching) {
            getView()?.showLoading()

            isSearching = true

            tracker.trackDemandsListViewed()
            getView()?.setBottomBarAlertsBadge(0)
            doLoadDemands()
        }
    }

    // A failure in fetching, mapping or the login check goes to onError, which also clears the
    // loading state.
    private fun doLoadDemands() {
        launch {
            runCatching {
                val demandsDomain = getDemandsUseCase.getDemands()
                val demands = demandDomainViewMapper.call(demandsDomain)
                onGetDemandsCompleted(demands, isUserLoggedUseCase.userIsLogged())
            }.onFailure { throwable ->
                onError(throwable)
            }
        }
    }

    // Both screen-state checks run every time, and each acts only on its own case.
    // firstTimeLoading is cleared only after them, so calculateScreenState still sees that this is
    // the first load.
    private fun onGetDemandsCompleted(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean
    ) {
        isSearching = false

        calculateScreenStateWhenDemandsEmpty(demands, isUserLogged)
        calculateScreenState(demands, isUserLogged)

        firstTimeLoading = false
        getView()?.hideLoading()
    }

    // With no demands this does nothing, because the empty case was handled just before. After the
    // first load, a non-empty list is always shown as it is. On the first load the entry arguments
    // decide. For example, FromEmail with exactly one editable demand redirects to its edition,
    // but with two demands the list is shown. FromDeeplink also needs the edit deep-link id before
    // it redirects.
    private fun calculateScreenState(demands: List<DemandUiModel>, isUserLogged: Boolean) {
        if (demands.isNotEmpty() && !firstTimeLoading) {
            showActiveDemands(demands, isUserLogged)
        } else if (demands.isNotEmpty() && firstTimeLoading) {
            when (val args = arguments) {
                DemandsArguments.Default -> {
                    showActiveDemands(demands, isUserLogged)
                }

                is DemandsArguments.FromDeeplink -> {
                    if (demands.isSingleAndEditable() && args.isFromEditDeepLink()) {
                        getView()?.redirectToEditDemand(demands.single().id)
                    } else {
                        showActiveDemands(demands, isUserLogged)
                    }
                }

                is DemandsArguments.FromEmail -> {
                    if (demands.isSingleAndEditable()) {
                        getView()?.redirectToEditDemand(demands.single().id)
                    } else {
                        showActiveDemands(demands, isUserLogged)
                    }
                }

                is DemandsArguments.FromNotification -> {
                    showPushProperties(
                        demands = demands,
                        isUserLogged = isUserLogged,
                        demandsPush = args.demandsPush,
                        addToFavoriteFromPush = args.addToFavorite,
                        addToDiscardFromPush = args.addToDiscard
                    )
                }

                is DemandsArguments.FromBrazeNotification -> {
                    showPushProperties(
                        demands = demands,
                        isUserLogged = isUserLogged,
                        demandsPush = args.demandsPush
                    )
                }
            }
        }
    }

    // With no demands, a logged-in user gets the empty state with the guest banner hidden. A guest
    // gets the login wall, shown in the variant chosen by the authentication-wall feature flag.
    private fun calculateScreenStateWhenDemandsEmpty(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean,
    ) {
        if (demands.isEmpty()) {
            if (isUserLogged) {
                getView()?.setDemandsGuestNoLoggedIsVisible(false)
                getView()?.renderEmptyData()
            } else {
                getView()?.showLogin(improveAuthenticationWallFeature.isEnabled())
            }
        }
    }

    // If the matched-properties call fails, the failure is logged and showFirstMatch is used
    // instead. Both branches fetch the matches again inside their own coroutines.
    fun onActiveDemandClicked(demand: DemandUiModel) {
        launch {
            runCatching {
                tracker.trackDemandSelected()
                val matches = getMatchedPropertiesUseCase.getMatchedProperties(demand.id)

                if (matches.searchItemDomainModel.isNotEmpty()) {
                    showMatchList(demand)
                } else {
                    showFirstMatch(demand)
                }
            }.onFailure { throwable ->
                Timber.e(throwable, "Error showing demand elements")
                showFirstMatch(demand)
            }
        }
    }

    // With no matches, the demand is tracked as not available and a filtered search opens with
    // DemandNotAvailable(true). Otherwise the first matched property's detail opens. On failure,
    // the filtered search is opened and a generic error is tracked.
    private fun showFirstMatch(demand: DemandUiModel) {
        launch {
            runCatching {
                val propertiesDomainModel = getMatchedPropertiesUseCase.getMatchedProperties(demand.id)
                if (propertiesDomainModel.searchItemDomainModel.isEmpty()) {
                    loadNotAvailableProperty(demand, DemandNotAvailable(true))
                } else {
                    navigateToPropertyDetail(
                        demandId = demand.id,
                        property = propertiesDomainModel.searchItemDomainModel.getProperties().first(),
                        addToFavoriteFromPush = false,
                        addToDiscardFromPush = false
                    )
                }
            }.onFailure { throwable ->
                doSearchWithDemandFilters(demand, DemandNotAvailable(true))
                tracker.trackGenericError()
                Timber.e(throwable, "Error showing detail demand")
            }
        }
    }

    // The list argument carries the demand's id, title, mapped frequency and mapped filters. When
    // there are no matches, or the fetch fails, a filtered search opens with
    // DemandNotAvailable(false).
    private fun showMatchList(demand: DemandUiModel) {
        launch {
            runCatching {
                val propertiesDomainModel = getMatchedPropertiesUseCase.getMatchedProperties(demand.id)
                val argument = DemandMatchedListArguments(
                    demandId = demand.id,
                    title = demand.title,
                    frequency = matchedFrequencyViewArgumentMapper.map(demand.frequency),
                    demandsFilterArguments = demandFilterDomainMatchedListMapper.map(demand.domainModel.filter)
                )
                if (propertiesDomainModel.searchItemDomainModel.isNotEmpty()) {
                    navigator.openDemandMatchesList(argument)
                } else {
                    doSearchWithDemandFilters(demand, DemandNotAvailable(false))
                }
            }.onFailure { throwable ->
                doSearchWithDemandFilters(demand, DemandNotAvailable(false))
                Timber.e(throwable, "Error showing matched list properties")
            }
        }
    }

    // The demand is the loaded one whose id equals the first push alert's saved search id. It is
    // null when the push has no alerts or no loaded demand matches. The pushed property count
    // picks the path. For example, 0 shows the list, 1 opens a single detail and 3 opens the
    // pushed list.
    private fun showPushProperties(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean,
        demandsPush: DemandsPush,
        addToFavoriteFromPush: Boolean = false,
        addToDiscardFromPush: Boolean = false,
    ) {
        val demand = demandsPush.alerts.firstOrNull()?.getDemandFromPush(demands)
        val pushData = demandPushDataDomainMapper.map(demand?.id, demandsPush)

        when (pushData.properties.size) {
            0 -> showActiveDemands(demands, isUserLogged)
            1 -> showPushProperty(
                demands,
                isUserLogged,
                demand,
                pushData,
                addToFavoriteFromPush,
                addToDiscardFromPush
            )

            else -> showPushPropertyList(
                demands,
                isUserLogged,
                demand,
                pushData
            )
        }
    }

    // Puts the advice card in front of the demands, so three demands render as four items. The
    // guest banner is visible only when the user is not logged in.
    private fun showActiveDemands(demands: List<DemandUiModel>, isUserLogged: Boolean) {
        val demandsApp = listOf(getAdviceModifyDemandViewModel(demands.size)) + demands
        getView()?.renderData(demandsApp)
        getView()?.setDemandsGuestNoLoggedIsVisible(!isUserLogged)
    }

    // single() needs exactly one pushed property, which the size-1 branch of showPushProperties
    // ensures. If the property fetch fails and the demand is known, the detail opens by id alone
    // with an Undefined offer type; otherwise the list is shown.
    private fun showPushProperty(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean,
        demand: DemandUiModel?,
        pushContent: PushContentDomainModel,
        addToFavoriteFromPush: Boolean,
        addToDiscardFromPush: Boolean,
    ) {
        launch {
            runCatching {
                val property = getPropertyFromPushUseCase.execute(
                    pushContent.properties.single().id,
                    pushContent.transactionType
                )
                navigateToPropertyDetail(demand?.id, property, addToFavoriteFromPush, addToDiscardFromPush)
            }.onFailure { throwable ->
                Timber.e(throwable, "Error showing push property")
                if (demand != null) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            id = pushContent.properties.single().id,
                            offerType = OfferType.Undefined
                        )
                    )
                } else {
                    showActiveDemands(demands, isUserLogged)
                }
            }
        }
    }

    @Suppress("TooGenericExceptionThrown")
    private fun showPushPropertyList(
        demands: List<DemandUiModel>,
        isUserLogged: Boolean,
        demand: DemandUiModel?,
        pushContent: PushContentDomainModel
    ) {
        launch {
            runCatching {
                val propertyList = getPropertiesFromPushUseCase.execute(
                    pushContent.properties.map { it.id },
                    pushContent.transactionType
                )
                if (propertyList.totalProperties == 0) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            id = pushContent.properties.first().id,
                            offerType = OfferType.Undefined
                        )
                    )
                } else if (demand != null) {
                    navigateToPushPropertyList(demand, propertyList, pushContent)
                } else {
                    showActiveDemands(demands, isUserLogged)
                }
            }.onFailure { throwable ->
                Timber.e(throwable, "Error showing push property list")
                if (demand != null) {
                    loadNotAvailablePropertyFromPush(
                        PropertyKeyPresentationModel(
                            id = pushContent.properties.first().id,
                            offerType = OfferType.Undefined
                        )
                    )
                } else {
                    showActiveDemands(demands, isUserLogged)
                }
                throw throwable
            }
        }
    }

    // Builds the same argument as the matched list but adds the mapped push content. An empty
    // search result falls back to a filtered search with DemandNotAvailable(false).
    private fun navigateToPushPropertyList(
        demandUiModel: DemandUiModel,
        propertyDomainModels: PropertiesDomainModel,
        pushContentDomainModel: PushContentDomainModel
    ) {
        val argument = DemandMatchedListArguments(
            demandId = demandUiModel.id,
            title = demandUiModel.title,
            frequency = matchedFrequencyViewArgumentMapper.map(demandUiModel.frequency),
            demandsFilterArguments = demandFilterDomainMatchedListMapper.map(demandUiModel.domainModel.filter),
            pushContentArguments = pushContentToMatchedListArgumentMapper.map(pushContentDomainModel)
        )

        if (propertyDomainModels.searchItemDomainModel.isNotEmpty()) {
            navigator.openDemandMatchesList(argument)
        } else {
            doSearchWithDemandFilters(demandUiModel, DemandNotAvailable(false))
        }
    }

    // With exactly one demand, the card uses the single-demand subtitle and a button title. For 0
    // or 2 or more demands, it uses the plural subtitle and no button (null). After a delete this
    // receives the remaining count.
    private fun getAdviceModifyDemandViewModel(demandsSize: Int): ModifyDemandUiModel =
        ModifyDemandUiModel(
            title = stringProvider.getString(R.string.advice_modify_demand_title),
            subtitle = if (demandsSize == 1) {
                stringProvider.getString(R.string.advice_modify_one_demand_subtitle)
            } else {
                stringProvider.getString(R.string.advice_modify_demands_subtitle_restyled)
            },
            buttonTitle = if (demandsSize == 1) {
                stringProvider.getString(R.string.advice_modify_one_demand_button)
            } else {
                null
            }
        )

    private fun loadNotAvailableProperty(
        demand: DemandUiModel,
        listType: PropertiesListArguments.ListType
    ) {
        tracker.trackDemandNotAvailable()
        doSearchWithDemandFilters(demand, listType)
    }

    // Opens the detail with only the property key, without the favorite or discard flags from the
    // push.
    private fun loadNotAvailablePropertyFromPush(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        tracker.trackDemandNotAvailable()
        navigator.openPropertyDetail(
            SingleDetailArgument(
                propertyKey = propertyKeyPresentationModel
            )
        )
    }

    // With a demand id, the view is tracked against that demand. Without one, it is tracked as a
    // push alert view, and the push-opened attribute is sent only for logged-in users. The detail
    // key uses the property's transactionTypeId as its offer type, and failures are only logged.
    private fun navigateToPropertyDetail(
        demandId: String?,
        property: PropertyItemDomainModel,
        addToFavoriteFromPush: Boolean,
        addToDiscardFromPush: Boolean
    ) {
        launch {
            runCatching {
                if (demandId != null) {
                    tracker.trackWithDemandViewed(property, demandId)
                } else {
                    tracker.trackDetailAlertPushViewed(property)
                    if (isUserLoggedUseCase.userIsLogged()) {
                        userCustomAttributesTracker.trackPushOpenedAction()
                    }
                }
                navigator.openPropertyDetail(
                    argument = SingleDetailArgument(
                        propertyKey = PropertyKeyPresentationModel(
                            id = property.id,
                            offerType = property.transactionTypeId
                        ),
                        addToFavoriteFromPush = addToFavoriteFromPush,
                        addToDiscardFromPush = addToDiscardFromPush
                    )
                )
            }.onFailure { throwable ->
                Timber.w(throwable, "Error loading nex top view token")
            }
        }
    }

    // Maps the domain property key to its presentation key before opening the detail.
    private fun navigateToPropertyDetail(
        propertyKey: PropertyKeyDomainModel,
        addToFavoriteFromPush: Boolean,
        addToDiscardFromPush: Boolean
    ) {
        navigator.openPropertyDetail(
            argument = SingleDetailArgument(
                propertyKey = propertyKeyDomainViewMapper.map(propertyKey),
                addToFavoriteFromPush = addToFavoriteFromPush,
                addToDiscardFromPush = addToDiscardFromPush
            )
        )
    }

    // Mapping happens before runCatching, so an exception there is not sent to onError.
    // resetMatchedCounters launches its own coroutine, so opening the properties list does not
    // wait for counters to be deleted.
    private fun doSearchWithDemandFilters(
        demand: DemandUiModel,
        listType: PropertiesListArguments.ListType
    ) {
        launch {
            val demandModel = demandViewDomainMapper.map(demand)
            runCatching {
                initializeFiltersByDemandUseCase.initializeFilterByDemand(demandModel.filter)
                resetMatchedCounters(demand.id)
                navigator.openProperties(listType)
            }.onFailure { throwable -> onError(throwable) }
        }
    }

    // Always clears isSearching and hides loading first. NoMoreDataThrowable is ignored, and
    // NoSingleMatchedPropertyDeleteThrowable reloads the demands. Any other throwable is thrown
    // again, so the log line is reached only for those two types.
    private fun onError(throwable: Throwable) {
        isSearching = false
        getView()?.hideLoading()

        when (throwable) {
            is NoMoreDataThrowable -> Unit
            is NoSingleMatchedPropertyDeleteThrowable -> doLoadDemands()
            else -> throw throwable
        }

        Timber.e(throwable)
    }

    fun onDeleteDemandClicked(
        demandId: String,
        totalDemands: Int,
        demandFrequency: AlertFrequency,
        registerForResult: ActivityResultLauncher<Intent>
    ) {
        tracker.trackDeleteAlertModalViewed()
        showConfirmDeleteDemand(demandId, totalDemands, demandFrequency, registerForResult)
    }

    // The modal offers three actions: configure the frequency, edit the demand, or confirm
    // deletion. Dismissing it only tracks the close.
    private fun showConfirmDeleteDemand(
        demandId: String,
        numberOfDemands: Int,
        demandFrequency: AlertFrequency,
        registerForResult: ActivityResultLauncher<Intent>,
    ) {
        getView()?.showConfirmDeleteDemandModal(
            CustomDialogModalUiModel(
                title = stringProvider.getString(R.string.delete_demand_modal_title),
                description = CustomDialogModalDescriptionUiModel.Standard(
                    AnnotatedString(stringProvider.getString(R.string.delete_demand_modal_description_actions))
                ),
                buttons = listOf(
                    CustomDialogModalButtonUiModel(
                        text = stringProvider.getString(R.string.delete_demand_modal_description_button1),
                        type = LantevexButtons.Type.OUTLINED_LARGE,
                        onClick = {
                            onConfigureFrequencyPressed(demandId, demandFrequency)
                        }
                    ),
                    CustomDialogModalButtonUiModel(
                        text = stringProvider.getString(R.string.delete_demand_modal_description_button2),
                        type = LantevexButtons.Type.OUTLINED_LARGE,
                        onClick = {
                            onEditDemandPressed(demandId, registerForResult)
                        }
                    ),
                    CustomDialogModalButtonUiModel(
                        text = stringProvider.getString(R.string.delete_demand_modal_ok_button),
                        type = LantevexButtons.Type.FILLED_LARGE,
                        onClick = {
                            onDeleteDemandConfirmed(demandId, numberOfDemands)
                        }
                    )
                ),
                onDismiss = {
                    onDeleteAlertModalClosed()
                }
            )
        )
    }

    // Passes the count left after deletion. For example, 3 becomes 2, and 1 becomes 0, which
    // renders the empty state for logged-in users.
    fun onDeleteDemandConfirmed(demandId: String, totalDemands: Int) {
        launch {
            runCatching {
                deleteDemandUseCase.deleteDemand(demandId)
                deleteDemandCompleted(demandId, totalDemands - 1)
            }.onFailure { throwable ->
                onError(throwable)
            }
        }
    }

    // A logged-in user gets the removal message, the item removed with an advice card rebuilt for
    // the remaining count, the empty state at zero, and a badge refresh. A guest instead gets the
    // login wall, a zero badge and the guest banner hidden.
    private fun deleteDemandCompleted(demandId: String, numberOfDemands: Int) {
        launch {
            tracker.trackPageDemandDeleted()
            runCatching {
                val isUserLogged = isUserLoggedUseCase.userIsLogged()
                if (isUserLogged) {
                    getView()?.showDeletedDemandMessage()
                    getView()?.removeItemDemandFromList(
                        id = demandId,
                        adviceModifyDemandUiModel = getAdviceModifyDemandViewModel(numberOfDemands)
                    )
                    if (numberOfDemands == 0) getView()?.renderEmptyData()
                    refreshAlertsBadge()
                } else {
                    userCustomAttributesTracker.trackUserAssets()
                    getView()?.showDisableGuestDemandsMessageOk()
                    getView()?.setBottomBarAlertsBadge(0)
                    getView()?.showLogin(improveAuthenticationWallFeature.isEnabled())
                    getView()?.setDemandsGuestNoLoggedIsVisible(false)
                }
            }.onFailure { throwable ->
                onError(throwable)
            }
        }
    }

    // A null counter leaves the badge as it is. A failure is logged and thrown again.
    private fun refreshAlertsBadge() {
        launch {
            runCatching {
                getMatchesCountersUseCase.getCounters()?.let {
                    getView()?.setBottomBarAlertsBadge(it)
                }
            }.onFailure { throwable ->
                Timber.e(throwable, "Error getting matches counters")
                throw throwable
            }
        }
    }

    // Both login and logout rerun onViewShown, which skips the reload while a load is still
    // running.
    fun onUserLoggedIn() {
        onViewShown()
    }

    fun onUserLoggedOut() {
        onViewShown()
    }

    // Only logged-in users reach frequency configuration, and guests are sent to login. The press
    // is tracked in both cases.
    fun onConfigureFrequencyPressed(alertId: String, frequency: AlertFrequency) {
        launch {
            alertsFrequencyTracker.trackConfigureFrequencyFromAlertsPressed()
            runCatching {
                if (isUserLoggedUseCase.userIsLogged()) {
                    navigator.openConfigureAlertFrequency(
                        AlertsFrequencyConfigurationArguments(
                            alertId = alertId,
                            alertFrequencyArgument = alertFrequencyViewArgumentMapper.map(frequency)
                        )
                    )
                } else {
                    navigator.openLogin()
                }
            }.onFailure { throwable ->
                Timber.e(
                    throwable,
                    "Error configuring frequency"
                )
                throw throwable
            }
        }
    }

    // Edition opens with the caller's result launcher, so the screen can receive the edit result.
    // Guests go to login instead.
    fun onEditDemandPressed(savedSearchId: String, registerForResult: ActivityResultLauncher<Intent>) {
        launch {
            runCatching {
                if (isUserLoggedUseCase.userIsLogged()) {
                    tracker.trackDemandEditionClicked()
                    navigator.openDemandEdition(savedSearchId, registerForResult)
                } else {
                    navigator.openLogin()
                }
            }.onFailure { throwable ->
                Timber.e(
                    throwable,
                    "Error editing demand"
                )
                throw throwable
            }
        }
    }

    // Deletes the demand's matched properties and then refreshes the badge, so the badge shows the
    // cleared counts.
    fun resetMatchedCounters(savedSearchId: String) {
        launch {
            runCatching {
                deleteMatchedPropertiesUseCase.deleteMatchedProperties(savedSearchId)
                refreshAlertsBadge()
            }.onFailure { throwable ->
                Timber.e(
                    throwable,
                    "Error deleting matches counters"
                )
                throw throwable
            }
        }
    }

    fun onEmptyViewCtaPressed() {
        navigator.openHome()
    }

    // The when covers both navigation frequencies, so a new argument value would have to be mapped
    // here.
    fun onFrequencyUpdated(argument: AlertFrequencyArgument) {
        val frequency = when (argument) {
            AlertFrequencyArgument.Immediate -> AlertFrequency.Immediate
            AlertFrequencyArgument.Daily -> AlertFrequency.Daily
        }
        getView()?.onFrequencyUpdatedFeedback(frequency)
    }

    private fun onDeleteAlertModalClosed() {
        tracker.trackDeleteAlertModalClosed()
    }

    // True only for a list of exactly one demand that is editable.
    private fun List<DemandUiModel>.isSingleAndEditable() = size == 1 && single().isEditable
    // The edit redirect depends on the deep-link id matching this fixed string exactly.
    private fun DemandsArguments.FromDeeplink.isFromEditDeepLink() =
        deepLinkId == "InternalEditDemandDeepLink"

    // Stores the permanent flag under the banner key. apply writes it asynchronously.
    fun onCloseBanner(permanent: Boolean) {
        sharedPreferences.edit().putBoolean("BANNER_SPOTLIGHT_CACHE_KEY", permanent)
            .apply()
    }

    fun onOpenMenuClicked(demand: DemandUiModel) {
        getView()?.showMenu(demand)
    }

    fun onShareAlertClicked(id: String) {
        TODO("Not yet implemented $id")
    }
}

/**
 * Finds the loaded demand whose id equals this push entry's saved search id, or returns null if
 * none does.
 */
private fun MatchedPropertiesDataModel.getDemandFromPush(demands: List<DemandUiModel>): DemandUiModel? {
    return demands.find { it.id == savedSearchId }
}

/**
 * Returns null when the uri has no "stc" query parameter.
 */
private fun Uri.getStc(): String? {
    return getQueryParameter("stc")
}
