/*
 * Runs the property search results list: it picks a search path from the kind of arguments it
 * receives, fetches and maps the results, and hands them to the view. Alongside this it tracks
 * events, updates ad segmentation, and handles favorites, guest alerts, Google One Tap login and
 * push-permission prompts. onViewReady routes by argument type to doNewSearch,
 * getProperties/searchProperties, doSearchFromGuestDemand or the AI assistant path. Each of those
 * reaches renderProperties, and errors end in managerError. Shared mutable state covers the
 * isSearching guard, the last stored arguments, the advertising data layer, the adjacent cards and
 * the clicked item position. Favorite icon updates rely on onPropertyActionClicked having recorded
 * a position first.
 */
package com.zalsafen.lantevex.properties.view.presenter

import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import arrow.core.Either

import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.usecase.GetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.fenlelia.lantevex.account.domain.usecase.SetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.DeleteGuestUserDemandUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.SetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.search.ai.domain.usecase.GetFiltersFromAISearchUseCase
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.abtestingbase.feature.TriggerPushesPermissionsFeature
import com.zalsafen.lantevex.abtestingbase.feature.VirtualAssistantSearchFeature
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.demands.view.mapper.RecommendationCardMapper
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.SearchOrigin
import com.zalsafen.lantevex.filter.domain.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.ResetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.notifications.domain.usecase.GetCountersUseCase
import com.zalsafen.lantevex.notifications.domain.usecase.SetAppShortcutBadgeUseCase
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository
import com.zalsafen.lantevex.properties.domain.usecase.GetLoginModalShownUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesWithNewConstructionCountUseCase
import com.zalsafen.lantevex.properties.domain.usecase.GuestAlertModalUseCase
import com.zalsafen.lantevex.properties.domain.usecase.SaveLastSearchActivityShown
import com.zalsafen.lantevex.properties.domain.usecase.SetLoginModalShownUseCase
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.properties.view.model.mapper.GuestAlertViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.properties.view.tracker.PropertiesListTracker
import com.zalsafen.lantevex.properties.view.tracker.VirtualAssistantSearchTracker
import com.zalsafen.lantevex.properties.view.ui.PropertiesListView
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.DemandNotAvailableHint
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.clickPropertyTrackingModel
import com.zalsafen.lantevex.propertyCard.view.model.favoriteIcon
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.ErrorReason
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

import timber.log.Timber

/**
 * Presenter for the properties list view. Work runs in coroutines started with launch from
 * BaseCoroutinesPresenter. advertisingDataLayer is a constructor var that starts as null unless a
 * map is passed, and each search overwrites it.
 */
class PropertiesListInstalledPresenter(
    internal val getFilterUseCase: GetFilterUseCase,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val getCountersUseCase: GetCountersUseCase,
    private val propertiesDomainPresentationMapper: PropertiesDomainPresentationMapper,
    private val mapBoundingBoxHandler: MapBoundingBoxHandler,
    internal val propertiesListTracker: PropertiesListTracker,
    private val deleteGuestUserDemandUseCase: DeleteGuestUserDemandUseCase,
    internal val navigator: PropertiesNavigator,
    private val saveLastSearchActivityShown: SaveLastSearchActivityShown,
    private val setAppShortcutBadgeUseCase: SetAppShortcutBadgeUseCase,
    internal val userCustomAttributesTracker: UserCustomAttributesTracker,
    private val getPropertiesWithNewConstructionCountUseCase: GetPropertiesWithNewConstructionCountUseCase,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val performanceWrapper: PerformanceWrapper,
    private val saitamaLoader: SaitamaLoader,
    private var advertisingDataLayer: Map<String, String>? = null,
    internal val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    internal val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val guestAlertModalUseCase: GuestAlertModalUseCase,
    private val guestAlertViewMapper: GuestAlertViewMapper,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val getLoginModalShownUseCase: GetLoginModalShownUseCase,
    private val setLoginModalShownUseCase: SetLoginModalShownUseCase,
    private val retrieveAutoLoginAccountUseCase: RetrieveAutoLoginAccountUseCase,
    private val loginServiceApplication: LoginServiceApplication,
    private val getGoogleOneTapShownUseCase: GetGoogleOneTapShownUseCase,
    private val setGoogleOneTapShownUseCase: SetGoogleOneTapShownUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val recommendationCardMapper: RecommendationCardMapper,
    private val resetFilterUseCase: ResetFilterUseCase,
    private val notificationPermissionHelper: NotificationPermissionHelper,
    private val triggerPushesPermissionsFeature: TriggerPushesPermissionsFeature,
    private val getPushNotificationsPermissionsBottomSheetSeenUseCase: GetPushNotificationsPermissionsBottomSheetSeenUseCase,
    private val setPushNotificationsPermissionsBottomSheetSeenUseCase: SetPushNotificationsPermissionsBottomSheetSeenUseCase,
    private val logMessageTracker: LogMessageTracker,
    private val searchAISearchUseCase: GetFiltersFromAISearchUseCase,
    private val virtualAssistantSearchTracker: VirtualAssistantSearchTracker,
    private val virtualAssistantSearchFeature: VirtualAssistantSearchFeature,
) : BaseCoroutinesPresenter<PropertiesListView>(),
    PropertiesListPresenter {

    // Guard against overlapping searches. getProperties and onComingFromUpdates start only while
    // it is false. It is cleared on every error path, and searchProperties clears it just before
    // rendering, so the next page request can start while the current page is still being shown.
    internal var isSearching: Boolean = false
    // Last arguments stored by onViewReady, getProperties or onAdjacentZoneClicked.
    // renderProperties reads it to decide whether to refresh the toolbar location, and
    // onComingFromUpdates falls back to a Standard first-page argument when it is still null.
    private var arguments: PropertiesArguments? = null
    // Model last passed to renderAdjacentProperties. It stays null until then, so
    // updateAdjacentFavoriteState can only re-render adjacent cards after at least one zero-result
    // search that had adjacent properties.
    private var adjacentProperties: PropertiesPresentationModel? = null
    // Position recorded by onPropertyActionClicked and consumed by the favorite icon updates. The
    // unselect path resets it to null, but the select path leaves it in place.
    private var propertyActionPositionClicked: Int? = null
    // Starts as an empty value. onPropertyClicked turns an empty value into null before
    // navigating, so the detail screen receives either a real id or no id.
    private var agencyId: AgencyIdArgument = AgencyIdArgument("")
    // Segmentation map of the latest search result. It is replaced by doNewSearch,
    // searchProperties and doSearchFromGuestDemand.
    internal var segmentationData = emptyMap<String, String>()
    // Working copy of the adjacent recommendation cards. renderAdjacentProperties clears and
    // refills it, and updateAdjacentFavoriteState rewrites entries in place before re-rendering.
    private val adjacentRecommendations = ArrayList<PropertyRecommendationItemPresentationModel>()

    // True only when the URL parses and carries the isShareAlert query flag. A parse failure is
    // caught by runCatching and gives false, as does a missing flag. With Android's
    // getBooleanQueryParameter, "?isShareAlert=1" gives true and "?isShareAlert=false" gives
    // false.
    private fun PropertiesArguments.FromUrl.isSharedAlert(): Boolean {
        val uri = runCatching { Uri.parse(this.url.value) }.getOrNull()
        return uri?.getBooleanQueryParameter("isShareAlert", false) ?: false
    }

    // Zero total properties shows the empty state, plus the adjacent cards when there are any.
    // Otherwise it renders the loaded list with the header prepended as the first item.
    private fun showAllPropertiesLoaded(propertiesPresentationModel: PropertiesPresentationModel) {
        if (propertiesPresentationModel.totalProperties == 0) {
            renderZeroPropertiesNew(
                propertiesPresentationModel.locationDescription,
                propertiesPresentationModel.iconCreateAlert
            )
            if (propertiesPresentationModel.adjacentProperties.isNotEmpty()) {
                renderAdjacentProperties(propertiesPresentationModel)
            }
        } else {
            view?.renderLoadedProperties(
                propertiesPresentationModel.copy(
                    items = listOf(propertiesPresentationModel.header) + propertiesPresentationModel.items
                )
            )
        }
    }

    // Calls made while a search is running are dropped. Otherwise it stores the arguments, reads
    // the current filter and runs searchProperties with isNewSearch left false, so the page index
    // comes from the arguments. A failure reading the filter, or inside the search step, resets
    // the guard and goes to managerError.
    override fun getProperties(arguments: PropertiesArguments) {
        if (!isSearching) {
            isSearching = true
            this.arguments = arguments

            executeFilterAction(
                onNextAction = { filter ->
                    searchProperties(arguments, filter)
                },
                onErrorAction = { error ->
                    isSearching = false
                    view?.let { managerError(it, error) }
                }
            )
        }
    }

    // Records the list as the last search screen shown, then reapplies the advertising
    // segmentation stored by the last search. Before any search the reapply step does nothing.
    override fun onViewShown() {
        saveLastSearchActivityShown.save(LastSearchActivityShownRepository.SearchActivity.List)
        refreshSaitamaSegmentation()
    }

    // The assistant path is taken only when the feature is enabled and the arguments are
    // FromAssistant. When the feature is off, FromAssistant falls through to the last branch of
    // the when below, after the loading view has been shown.
    override fun onViewReady(arguments: PropertiesArguments) {
        launch {
            if (virtualAssistantSearchFeature.isEnabled() && arguments is PropertiesArguments.FromAssistant) {
                onAssistantSearch(arguments)
            } else {
                performanceWrapper.trace("Rendering ads list") {
                    // The screen's elements, the stored arguments, the loading view and the
                    // toolbar's location come first, as ViewReady.kt does.
                    view?.createElements()
                    this@PropertiesListInstalledPresenter.arguments = arguments
                    view?.showLoading()
                    // This launches its own coroutine, so the toolbar text is filled without
                    // holding back the tracking and the search below.
                    updateLocationDescriptionWithFilters()
                    trackSearchClicked()
                    when (arguments) {
                        is PropertiesArguments.FromUrl -> {
                            if (arguments.isSharedAlert()) {
                                // A shared alert's link opens the shared alert's screen, whose
                                // result reloads the list (the fragment's result callback), as
                                // ViewReady.kt does; the link itself is no search.
                                val link = Uri.parse(arguments.url.value)
                                navigator.goToDemandShared(
                                    link.getQueryParameter("name").orEmpty(),
                                    link.getQueryParameter("hash").orEmpty()
                                )
                            } else {
                                // launchGoogleOneTap suspends until account retrieval and any
                                // login attempt finish, so doNewSearch starts only after One Tap
                                // has run or been skipped.
                                if (shouldDisplayGoogleOneTap()) {
                                    launchGoogleOneTap()
                                }
                                doNewSearch(arguments, false)
                            }
                        }

                        is PropertiesArguments.FromExtras -> {
                            doNewSearch(arguments, false)
                        }

                        is PropertiesArguments.Suggest -> {
                            doNewSearch(arguments, false)
                        }

                        is PropertiesArguments.FromGuestDemand -> {
                            doSearchFromGuestDemand(arguments)
                        }

                        is PropertiesArguments.FromNotAvailableDemand -> {
                            // Passing true makes doNewSearch cast these arguments and put the
                            // not-available hint above the header.
                            doNewSearch(arguments, true)
                        }

                        is PropertiesArguments.Standard -> {
                            // Standard arguments go through the isSearching guard and the stored
                            // filter, and the page index comes from the arguments instead of being
                            // reset to the first page.
                            getProperties(arguments)
                        }

                        is PropertiesArguments.FromAssistant -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }

    // Reads the prompt from the domain extras. With no prompt it restarts onViewReady with a
    // Standard first-page argument, which cannot come back here because it is not FromAssistant.
    // Before asking for AI filters, it tracks the prompt together with the current filter's offer
    // and category tracking names.
    private suspend fun onAssistantSearch(arguments: PropertiesArguments.FromAssistant) {
        val prompt = arguments.toDomain().extras?.get("prompt")
        if (prompt == null) {
            onViewReady(PropertiesArguments.Standard(Index.first()))
            return
        }
        view?.showLoading()
        val filter = getFilterUseCase.getFilter()
        val offerType = filter.offerType.trackingName
        val buildingType = filter.categoryType.trackingName
        virtualAssistantSearchTracker.trackAIPromptSearch(
            transaction = offerType,
            propertyType = buildingType,
            prompt = prompt
        )

        val result = searchAISearchUseCase.getFiltersFromAISearch(prompt)

        // Left: the bad prompt is tracked and a plain first-page search runs. Right: the returned
        // filter is applied, using its first search type when it has any and otherwise keeping the
        // current filter's search type. For example, an empty or null searchTypes list keeps the
        // current locations search.
        when (result) {
            is Either.Left -> {
                virtualAssistantSearchTracker.trackErrorBadPrompt()
                onViewReady(PropertiesArguments.Standard(Index.first()))
            }
            is Either.Right -> {
                val newFilter = result.value
                val searchTypes = newFilter.searchTypes ?: emptyList()
                if (searchTypes.isNotEmpty()) {
                    applyNewFilter(newFilter.filter.copy(searchType = searchTypes.first()).toAI())
                } else {
                    applyNewFilter(newFilter.filter.copy(searchType = filter.searchType).toAI())
                }
            }
        }
    }

    // The filter is saved before onViewReady runs again. The Standard path then calls
    // getProperties, which reads the filter from getFilterUseCase, so it picks up the saved AI
    // filter.
    private fun applyNewFilter(filter: FilterDomainModel) {
        launch {
            saveFilterUseCase.saveFilter(filter)
            virtualAssistantSearchTracker.trackFiltersApplied(filter)
            onViewReady(PropertiesArguments.Standard(Index.first()))
        }
    }

    // All three checks must pass: the user is not logged in, One Tap has not been shown yet, and
    // the guest alert modal is not visible. Evaluation stops at the first check that fails.
    private suspend fun shouldDisplayGoogleOneTap(): Boolean {
        return !isUserLoggedUseCase.userIsLogged()
            && !getGoogleOneTapShownUseCase.execute()
            && !guestAlertModalUseCase.isModalVisible()
    }

    // Marks One Tap as shown before retrieving an account, so a failed, cancelled or detached
    // attempt still counts and shouldDisplayGoogleOneTap blocks a repeat. An Error result is
    // turned into an exception so that it is logged by the catch below. The selector, detached,
    // cancelled and not-available outcomes end quietly.
    private suspend fun launchGoogleOneTap() {
        try {
            setGoogleOneTapShownUseCase.execute(true)
            when (val accountResult = retrieveAutoLoginAccountUseCase.execute()) {
                is LoadAccountResultDomainModel.Ok -> {
                    doLogin(accountResult.account)
                }

                is LoadAccountResultDomainModel.Error -> {
                    throw IllegalStateException(accountResult.message)
                }

                is LoadAccountResultDomainModel.AccountSelectorShown,
                LoadAccountResultDomainModel.ActivityDetached,
                LoadAccountResultDomainModel.CanceledByUser,
                LoadAccountResultDomainModel.MultipleSelectionAccountNotAvailable -> Unit
            }
        } catch (e: Exception) {
            Timber.e(e, "Error launching Google One Tap")
        }
    }

    // Logs in with the retrieved email and password. A pending registration opens the consent
    // screen with the uid, token, One Tap provider name and new-user flag. Bad credentials show
    // the credential manager error for that email. Any other failure is only tracked. Success
    // tracks the user id.
    private suspend fun doLogin(autoLoginCredentialsDomainModel: AutoLoginCredentialsDomainModel) {
        loginServiceApplication.doLogin(
            autoLoginCredentialsDomainModel.email,
            autoLoginCredentialsDomainModel.password,
            false
        ).fold(
            ifLeft = { applicationThrowable ->
                when (applicationThrowable) {
                    is AccountPendingRegistrationException -> {
                        view?.showAcceptRegistrationConsents(
                            applicationThrowable.uid,
                            applicationThrowable.regToken,
                            SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
                            applicationThrowable.isNewUser,
                        )
                        propertiesListTracker.trackLoginWithGoogleOneTapFailed(ErrorReason.NEED_ACCEPT_CONSENTS)
                    }
                    is InvalidLoginOrPasswordThrowable -> {
                        propertiesListTracker.trackLoginWithGoogleOneTapFailed(ErrorReason.PASSWORD_OR_EMAIL)
                        view?.showCredentialManagerError(autoLoginCredentialsDomainModel.email)
                    }
                    else -> {
                        propertiesListTracker.trackLoginWithGoogleOneTapFailed(ErrorReason.GOOGLE_ONE_TAP_CREDENTIALS)
                    }
                }
            },
            ifRight = {
                propertiesListTracker.trackGoogleOneTapLoginSuccess(it.userId)
            })
    }

    // Uses the offer type and category tracking names of the filter as currently stored, read at
    // call time.
    private suspend fun trackSearchClicked() {
        val model = getFilterUseCase.getFilter()
        propertiesListTracker.trackSearchClicked(
            transaction = model.offerType.trackingName,
            propertyType = model.categoryType.trackingName
        )
    }

    // Maps the stored search type to the toolbar text. The DefaultSpain location is logged as an
    // error for diagnosis but is still displayed.
    private fun updateLocationDescriptionWithFilters() {
        launch {
            val model = getFilterUseCase.getFilter()
            view?.updateToolbarLocationDescription(filterSearchTypeDescriptionDomainViewMapper.map(model.searchType))

            if (model.searchType == FilterSearchType.Locations.DefaultSpain) {
                Timber.e("The location has been set to Default")
            }
        }
    }

    // Unlike getProperties, this path ignores isSearching and always starts a fresh first-page
    // search.
    override fun onFiltersUpdated(arguments: PropertiesArguments) {
        view?.showLoading()
        doNewSearch(arguments, isNotAvailableDemand = false)
    }

    // newSearchProperties returns a pair whose first element is itself a pair of the filter used
    // and the domain result, destructured in two steps. The results are always rendered at the
    // first index as a new search. The cast to FromNotAvailableDemand is done only when the flag
    // is true, so callers pass true only with that argument type.
    private fun doNewSearch(arguments: PropertiesArguments, isNotAvailableDemand: Boolean = false) {
        launch {
            val (properties, predictionCount) = getPropertiesWithNewConstructionCountUseCase.newSearchProperties(
                arguments.toDomain()
            )
            val (filter, propertiesDomainModel) = properties
            val model = propertiesDomainPresentationMapper.map(
                propertiesDomainModel = propertiesDomainModel,
                showDiscardIcon = true,
                filter = filter,
                newConstructionCount = predictionCount
            )
            // The construction type of the filter decides the purchase type used for the ad
            // segmentation, which is stored for onViewShown to reapply.
            updateSaitamaSegmentation(propertiesDomainModel, filter.constructionType.toPurchaseType())
            segmentationData = propertiesDomainModel.segmentationData
            renderProperties(
                Index.first(),
                model,
                true,
                if (isNotAvailableDemand) arguments as PropertiesArguments.FromNotAvailableDemand else null,
            )
            // renderProperties starts its own coroutine, so this scroll and the lines after it do
            // not wait for the render to finish.
            view?.scrollToIndex(Index.first())
            // Passes the new result's guest alert status to the modal use case, which
            // showGuestAlertUpdatedModal and shouldDisplayGoogleOneTap later query.
            guestAlertModalUseCase.newSearchDone(model.guestAlertStatus)
            // The AI label is visible only when the filter used reports an AI origin.
            view?.setVisibilityOfResultFromAILabel(filter.origin == SearchOrigin.AI)
        }
    }

    // Returns the modal visibility at once. The modal content is built later in a coroutine, so a
    // true result means the modal will appear once that search and mapping finish.
    override fun showGuestAlertUpdatedModal(propertiesArgument: PropertiesArguments): Boolean {
        val showModal = guestAlertModalUseCase.isModalVisible()
        if (showModal) {
            launch {
                val buildingTitle = buildGuestAlertFilterList(propertiesArgument)
                propertiesListTracker.trackGuestAlertUpdateViewed()
                view?.showUpdatedGuestAlertModal(buildingTitle)
            }
        }
        return showModal
    }

    // Runs a full new search with the given arguments only to build the text. The first entry is
    // the mapped location description, followed by the lines the guest alert mapper derives from
    // the filter. For example, a location and two filter lines give three strings.
    private suspend fun buildGuestAlertFilterList(
        propertiesArgument: PropertiesArguments
    ): List<String> {
        val (properties, newConstructionCount) = getPropertiesWithNewConstructionCountUseCase.newSearchProperties(
            propertiesArgument.toDomain()
        )
        val (filter, propertiesDomainModel) = properties
        val model = propertiesDomainPresentationMapper.map(
            propertiesDomainModel = propertiesDomainModel,
            showDiscardIcon = true,
            filter = filter,
            newConstructionCount = newConstructionCount
        )
        return listOf(model.locationDescription) +
            guestAlertViewMapper.buildGuestAlertDescription(filter)
    }

    // Renders the guest demand results at the index carried by the arguments, treated as a new
    // search. The login modal is then offered only when it has never been shown and the user is
    // not logged in. The shown-check runs first and returns early.
    private fun doSearchFromGuestDemand(arguments: PropertiesArguments.FromGuestDemand) {
        launch {
            val (properties, predictionCount) = getPropertiesWithNewConstructionCountUseCase.propertiesFromGuestDemand(arguments.toDomain())
            val (filter, propertiesDomainModel) = properties
            val model = propertiesDomainPresentationMapper.map(
                propertiesDomainModel = propertiesDomainModel,
                showDiscardIcon = true,
                filter = filter,
                newConstructionCount = predictionCount
            )
            segmentationData = propertiesDomainModel.segmentationData
            renderProperties(arguments.index, model, true)
            if (getLoginModalShownUseCase.execute()) return@launch
            if (!isUserLoggedUseCase.userIsLogged()) {
                view?.showLoginModal()
            }
        }
    }

    // Runs on each ON_START while this presenter is registered as a lifecycle observer.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun trackListViewed() {
        propertiesListTracker.trackListViewed()
    }

    override fun onManageMyDemandsClicked() {
        navigator.goToMyDemands()
    }

    // Stores the selected index in the properties use case and marks a detail as seen for the
    // guest alert logic. The click is tracked when the item carries tracking data, and adjacent
    // clicks are tracked a second time with the id, offer type and position. Navigation then
    // receives the agency id, or null when it is empty.
    override fun onPropertyClicked(
        property: ItemPresentationModel,
        index: Int,
        clickedOnPromotionBanner: Boolean,
        clickedOnAdjacentProperty: Boolean
    ) {
        setSelectIndex(Index(index))

        val agencyIdPresentationModel =
            agencyId.value.takeIf { it.isNotEmpty() }

        guestAlertModalUseCase.handleDetailSeen()
        property.clickPropertyTrackingModel?.let {
            propertiesListTracker.trackDetailClicked(it)
        }

        if (clickedOnAdjacentProperty) {
            propertiesListTracker.trackOnAdjacentPropertiesClicked(
                property.propertyKey.propertyId,
                property.propertyKey.offerType,
                index
            )
        }
        navigator.goToPropertyDetail(
            property.propertyKey,
            clickedOnPromotionBanner,
            clickedOnAdjacentProperty,
            agencyIdPresentationModel,
            index
        )
    }

    override fun onValuationToolEntryPointClicked() {
        propertiesListTracker.trackPropertyAssessmentClicked()
        navigator.goToPropertyAssessment()
    }

    override fun onSubsidiesEntryPointClicked() {
        propertiesListTracker.trackSubsidiesClicked()
        navigator.goToBlog("https://www.homes-blog.example/subvenciones/todas-las-ayudas-y-subvenciones-para-comprar-y-alquilar-casa-en-espana/")
    }

    // Reads the current filter first. A failure is only logged by the default error action of
    // executeFilterAction.
    override fun onGeoAdvisorEntryPointClicked(hasEmptyRatings: Boolean) {
        executeFilterAction(
            onNextAction = {
                geoAdvisorEntryPointClicked(it, hasEmptyRatings)
            }
        )
    }

    override fun onSharedPressed(share: PropertyIconSharePresentationModel) {
        propertiesListTracker.trackShareInListing(share.iconShareTrackModel)
        navigator.goToShare(ShareArgument(share.genericSharing.text, share.title))
    }

    // Tracks the view of the save favorites modal and then shows it, in that order, inside a
    // coroutine.
    override fun onShareFinished() {
        launch {
            propertiesListTracker.trackSaveFavoriteAfterShareViewed()
            view?.showSaveFavoritesModal()
        }
    }

    override fun onCallAgencyClicked(phone: String) {
        navigator.goToCallAgency(phone)
    }

    // Sets isSearching again because this coroutine may start after other code has changed it. The
    // filter is prepared for a polygonal search before the list request.
    private fun searchProperties(
        arguments: PropertiesArguments,
        filterDomainModel: FilterDomainModel,
        isNewSearch: Boolean = false
    ) {
        launch {
            isSearching = true
            val (properties, predictionCount) = getPropertiesWithNewConstructionCountUseCase.propertiesForListView(
                arguments.toDomain(),
                mapBoundingBoxHandler.preparePolygonalSearch(filterDomainModel)
            )
            val presentationModel = propertiesDomainPresentationMapper.map(
                properties,
                isNewSearch,
                filterDomainModel,
                predictionCount
            )
            updateSaitamaSegmentation(properties, filterDomainModel.constructionType.toPurchaseType())
            segmentationData = properties.segmentationData
            // A new search restarts at the first page. Otherwise the index comes from the
            // arguments.
            val index = if (isNewSearch) {
                Index.first()
            } else {
                arguments.index
            }
            isSearching = false
            // renderProperties tracks the list load.
            renderProperties(index, presentationModel, isNewSearch)
            // After each page is rendered, the notification counters are refreshed and pushed to
            // the app shortcut badge.
            refreshMatchesCounter()
        }
    }

    // Maps the result's segmentation data and the purchase type into the advertising data layer.
    // The map is stored for onViewShown and also sent to the ad loader right away.
    private fun updateSaitamaSegmentation(properties: PropertiesDomainModel, purchaseType: PurchaseType) {
        val saitamaSegment = propertiesDomainPresentationMapper.mapAdvertising(
            properties.segmentationData,
            purchaseType
        )
        advertisingDataLayer = saitamaSegment

        advertisingDataLayer?.let {
            saitamaLoader.updateSegmentation(it)
        }
    }

    private fun refreshSaitamaSegmentation() {
        advertisingDataLayer?.let {
            saitamaLoader.updateSegmentation(it)
        }
    }

    // Always clears the search guard and hides loading. NoMoreDataThrowable ends there silently,
    // as the end of paging. Other errors disable the add-alert action. A network connection error
    // shows the internet error, and any other error is logged, tracked with its message or a fixed
    // fallback text, and shown as a generic error.
    private fun managerError(view: PropertiesListView, it: Throwable) {
        isSearching = false
        view.hideLoading()
        if (it is NoMoreDataThrowable) {
            return
        }
        view.disableAddAlert()
        when (it) {
            is ApiError.ErrorNetworkConnectionThrowable -> view.showInternetError()
            else -> {
                Timber.e(it, "Handled error")
                logMessageTracker.trackErrorMessage(
                    it.message ?: "Controlled error in the properties screen",
                    "PropertiesListSearch"
                )
                view.showError()
            }
        }
    }

    // Any throwable raised while rendering or tracking is sent to managerError, so the loading
    // view is hidden and the guard is reset even when rendering fails.
    private fun renderProperties(
        index: Index,
        properties: PropertiesPresentationModel,
        isNewSearch: Boolean,
        notAvailableDemandArgument: PropertiesArguments.FromNotAvailableDemand? = null,
    ) {
        launch {
            try {
                // This reads the stored arguments field (set by onViewReady, getProperties and
                // onAdjacentZoneClicked), not the arguments of the search being rendered.
                if (arguments is PropertiesArguments.FromUrl) {
                    updateLocationDescriptionWithFilters()
                }

                // Shows the list, then the sorting bar, the alert button, the guest alert modal
                // and the list tracking (RenderPropertiesTrack.kt).
                renderPropertiesTrack(properties, index, isNewSearch, notAvailableDemandArgument)
            } catch (e: Throwable) {
                view?.let { managerError(it, e) }
            }
        }
    }

    // The subtitle joins the transaction and property types with a comma, so "Rent" and "Flat"
    // give "Rent, Flat". The accept, delete and close callbacks go to
    // onGuestAlertCreationAccepted, onGuestAlertCreationNoThanksPressed and
    // onGuestAlertCreationClose.
    internal fun showGuestAlertConfirmationModal(
        location: String,
        transactionType: String,
        propertyType: String
    ) {
        view?.showCreatedGuestAlertBottomSheet(
            GuestAlertCreatedBottomSheetUiModel(
                location,
                "$transactionType, $propertyType",
                onAccept = {
                    onGuestAlertCreationAccepted()
                },
                onDeleteAlert = {
                    onGuestAlertCreationNoThanksPressed()
                },
                onClose = {
                    onGuestAlertCreationClose()
                }
            )
        )
    }

    // Zero results on the first page show the empty state, plus any adjacent cards, and stop
    // there. A later page with zero results is not treated as empty. A new search or the first
    // page replaces the list, and any other page is passed on as is through view.renderProperties.
    internal fun showProperties(
        view: PropertiesListView,
        index: Index,
        propertiesPresentationModel: PropertiesPresentationModel,
        isNewSearch: Boolean,
        notAvailableDemandArgument: PropertiesArguments.FromNotAvailableDemand?,
    ) {
        view.hideLoading()
        if (index == Index.first() && propertiesPresentationModel.totalProperties == 0) {
            renderZeroPropertiesNew(
                propertiesPresentationModel.locationDescription,
                propertiesPresentationModel.iconCreateAlert
            )
            if (propertiesPresentationModel.adjacentProperties.isNotEmpty()) {
                renderAdjacentProperties(propertiesPresentationModel)
            }
            return
        }
        if (isNewSearch || index == Index.first()) {
            // On a new search, or the first page of a search run again (filters, AI search, commuting
            // time), the list starts with the optional not-available hint, then the header, then the items. listOfNotNull drops the hint when there is no demand
            // argument.
            view.renderNewSearchProperties(
                propertiesPresentationModel.copy(
                    items = listOfNotNull(
                        notAvailableDemandArgument?.let { DemandNotAvailableHint(it.pushContainsOnlyOneProperty) },
                        propertiesPresentationModel.header
                    ) + propertiesPresentationModel.items
                )
            )
        } else {
            view.renderProperties(
                propertiesPresentationModel
            )
        }
    }

    // POI searches use a separate list-loaded event, and every other search type uses the general
    // one.
    internal fun trackListLoaded(
        filterDomainModel: FilterDomainModel,
        properties: PropertiesPresentationModel
    ) {
        if (filterDomainModel.searchType is FilterSearchType.Poi) {
            propertiesListTracker.trackPoiListLoaded(properties.propertiesTrack)
        } else {
            propertiesListTracker.trackListLoaded(properties.propertiesTrack)
        }
    }

    // Reads the counters in its own coroutine and writes the count to the app shortcut badge.
    private fun refreshMatchesCounter() {
        launch {
            val count = getCountersUseCase.getCounters()
            setAppShortcutBadgeUseCase.setBadgeCount(count)
        }
    }

    override fun clearProperties() {
        getPropertiesUseCase.clearProperties()
    }

    // Skipped while a search runs. It re-runs a new search with the stored arguments, or a
    // Standard first-page argument when none are stored, and renders it as a new search. It then
    // tracks the list load with the header prepended as the first item. A failure in reading the
    // filter or in the search resets the guard and goes to managerError.
    override fun onComingFromUpdates() {
        launch {
            if (!isSearching) {
                isSearching = true
                executeFilterAction(
                    onNextAction = {
                        val (properties, predictionCount) = getPropertiesWithNewConstructionCountUseCase.newSearchProperties(
                            (arguments ?: PropertiesArguments.Standard(Index.first())).toDomain()
                        )
                        val (propertiesFilter, propertiesDomainModel) = properties

                        isSearching = false
                        val propertiesPresentationModel =
                            propertiesDomainPresentationMapper.map(
                                propertiesDomainModel = propertiesDomainModel,
                                showDiscardIcon = true,
                                filter = propertiesFilter,
                                newConstructionCount = predictionCount
                            )
                        renderProperties(
                            Index.first(),
                            propertiesPresentationModel,
                            isNewSearch = true
                        )
                        trackListLoaded(
                            propertiesFilter,
                            propertiesPresentationModel.copy(
                                items = listOf(
                                    propertiesPresentationModel.header
                                ) + propertiesPresentationModel.items
                            )
                        )
                        refreshMatchesCounter()
                    },
                    onErrorAction = { error ->
                        isSearching = false
                        view?.let { managerError(it, error) }
                    }
                )
            }
        }
    }

    // Unwraps one level of cause before handling. For example, a wrapper around a network
    // connection error shows the internet error instead of the generic one.
    override fun onUnhandledThrowable(throwable: Throwable) {
        isSearching = false
        view?.let { managerError(it, throwable.cause ?: throwable) }
    }

    override fun onImpressionsCollected(impressions: List<ItemImpression<ItemPresentationModel>>) {
        propertiesListTracker.trackListItemsMerchan(impressions)
    }

    // Stores the mapped cards and the model so that later favorite changes can rewrite the cards
    // and render them again.
    private fun renderAdjacentProperties(propertiesPresentationModel: PropertiesPresentationModel) {
        val cards = recommendationCardMapper.mapAdjacent(propertiesPresentationModel)
        adjacentRecommendations.clear()
        adjacentRecommendations.addAll(cards)
        adjacentProperties = propertiesPresentationModel
        view?.renderAdjacentPropertiesNewCards(propertiesPresentationModel, cards)
    }

    private fun renderZeroPropertiesNew(
        locationDescription: String,
        iconCreateAlert: IconCreateAlertPresentationModel
    ) {
        view?.renderZeroProperties(locationDescription, iconCreateAlert)
    }

    // Stores the clicked position as the current index in the properties use case.
    private fun setSelectIndex(index: Index) {
        getPropertiesUseCase.setCurrentIndex(index.value)
    }

    // Reads the filter in a new coroutine. A failure in reading it, or inside onNextAction, is
    // caught and passed to onErrorAction, which by default only logs.
    private fun executeFilterAction(
        onNextAction: suspend (FilterDomainModel) -> Unit,
        onErrorAction: suspend (Throwable) -> Unit = { Timber.e(it, "Error executing") },
    ) {
        launch {
            runCatching {
                val model = getFilterUseCase.getFilter()
                onNextAction(model)
            }.onFailure {
                onErrorAction(it)
            }
        }
    }

    private fun onGuestAlertCreationAccepted() {
        propertiesListTracker.trackAlertGuestAccepted()
    }

    // Tracks the decline first. Deleting the guest demand by device token, refreshing the user
    // attributes and showing the feedback run as one unit, so a failure in any of the three shows
    // the error banner.
    fun onGuestAlertCreationNoThanksPressed() {
        launch {
            propertiesListTracker.trackAlertGuestDeclined()
            runCatching {
                deleteGuestUserDemandUseCase.deleteGuestUserDemandByDeviceToken()
                userCustomAttributesTracker.trackUserAssets()
                view?.showGuestAlertDeletedFeedback()
            }.onFailure {
                view?.showGuestDemandDeletedErrorBanner()
            }
        }
    }

    fun onGuestAlertCreationClose() {
        propertiesListTracker.trackAlertGuestClosed()
    }

    // Once the demand-created feedback is dismissed, the view shows the manage-your-alert tooltip.
    override fun onDemandCreatedFeedbackDismissed() {
        view?.showManageYourAlertTooltip()
    }

    // The filter reset finishes before the new search starts. Storing the FromUrl arguments makes
    // renderProperties refresh the toolbar location for this search.
    override fun onAdjacentZoneClicked(arguments: PropertiesArguments.FromUrl) {
        launch {
            resetFilterUseCase.resetFilter()
            this@PropertiesListInstalledPresenter.arguments = arguments
            doNewSearch(arguments, false)
        }
    }

    // Looks the property up by id in the properties use case and maps it with the given index. It
    // returns null when the use case has no property with that id.
    override fun getProperty(
        index: Int,
        propertyKey: PropertyKeyPresentationModel,
    ): ItemPresentationModel.PropertyItemPresentationModel? {
        return getPropertiesUseCase.getPropertyById(propertyKey.propertyId)?.let {
            propertiesDomainPresentationMapper.mapPropertyItem(
                it,
                index
            )
        }
    }

    override fun onEditGuestAlertClick() {
        propertiesListTracker.trackGuestAlertUpdateEditClicked()
        navigator.goToLogin(requestCode = 10023)
    }

    override fun onSaveFavoriteClicked() {
        navigator.goToLogin(InitialFragmentType.BenefitsFavorite, 10024)
    }

    override fun goToMyDemands() {
        navigator.goToMyDemands()
    }

    // Adds the favorite with the item's promotion id, or an empty id when there is none. Failure
    // shows the generic error. On success, the add is tracked when the item has icon tracking
    // data, then the assignation screen opens with the returned favorite id (empty when absent),
    // the count, and tracking for the list page and ads channel.
    override fun goToFavoriteLists(itemPresentationModel: ItemPresentationModel) {
        launch {
            val propertyKeyDomain = PropertyKeyDomainModel(
                itemPresentationModel.propertyKey.propertyId,
                itemPresentationModel.propertyKey.offerType
            )
            val promotionId = itemPresentationModel.favoriteIcon?.favoriteIconTrack?.promotionId.orEmpty()
            addFavoriteUseCase.addFavorite(propertyKeyDomain, promotionId).fold(
                ifLeft = {
                    view?.showError()
                },
                ifRight = {
                    val favoriteTrackingData =
                        itemPresentationModel.favoriteIcon?.favoriteIconTrack?.let {
                            favoriteIconEventTrackingMapper.map(it)
                        }
                    favoriteTrackingData?.let { propertiesListTracker.trackFavoriteAddedAfterShare(it) }
                    navigator.goToFavoriteNewAssignation(
                        FavoriteAssignationArguments(
                            it?.favoriteId.orEmpty(),
                            it?.favoriteCount,
                            FavoriteAssignationTracking(
                                "LIST",
                                Channel.ADS.rawValue
                            )
                        )
                    )
                }
            )
        }
    }

    override fun onFavoriteClickedNotLogged() {
        navigator.goToLoginAfterFavoriteClicked()
    }

    // True when the filter has a non-empty polygon or its search type is Polygonal. For example, a
    // null polygon with a Polygonal search type gives true, and an empty polygon with a
    // BoundingBox search type gives false.
    override fun isPolygonalSearchAppliedAsync() {
        launch {
            val filter = getFilterUseCase.getFilter()
            val isPolygonalSearchApplied = filter.polygon?.isNotEmpty() == true || filter.searchType is FilterSearchType.Polygonal
            view?.isPolygonalSearchApplied(isPolygonalSearchApplied)
        }
    }

    override fun goToContactForm(contactArgument: ContactArguments) {
        navigator.goToContactForm(contactArgument)
    }

    override fun goToExternalUrlContact(url: String) {
        navigator.goToExternalUrlContact(url)
    }

    fun onAdjacentPropertiesLoaded() {
        propertiesListTracker.trackOnAdjacentPropertiesLoaded()
    }

    override fun onLoginModalShown() {
        launch {
            setLoginModalShownUseCase.execute()
            propertiesListTracker.trackLoginModalShown()
        }
    }

    override fun onOrientationFilterInfoViewed() {
        propertiesListTracker.trackOrientationFilterInfoViewed()
    }

    override fun onCommutingTimeEditPressed() {
        propertiesListTracker.trackCommuteSearchLinkClicked()
        view?.goToCommutingTime(PageType.LIST.toString(), "list_button")
    }

    // Rebuilds the current commuting-time search as a bounding box search that keeps its
    // coordinate, box and zoom. The filter is saved before navigating back to the properties
    // screen, so the new screen reads the saved filter.
    override fun onCommutingTimeRemoveClicked() {
        launch {
            val provisionalCurrentFilter = getFilterUseCase.getFilter()

            val searchType = provisionalCurrentFilter.searchType as FilterSearchType.CommutingTime
            val finalFilter = provisionalCurrentFilter.copy(
                searchType = FilterSearchType.BoundingBox(
                    coordinate = searchType.coordinate,
                    boundingBox = searchType.boundingBox,
                    zoom = searchType.zoom
                )
            )

            saveFilterUseCase.saveFilter(finalFilter)
            navigator.goToProperties()
        }
    }

    override fun onCommutingTimeMapClicked() {
        navigator.goToMap()
    }

    // Syncs the adjacent cards with the new icon state. Only an unselected result shows the
    // empty-assignation feedback.
    override fun onChangeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        updateAdjacentFavoriteState(favoriteIconButtonUiModel)
        if (!favoriteIconButtonUiModel.isSelected) {
            view?.showFavoriteEmptyAssignationFeedback()
        }
    }

    override fun onErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        updateAdjacentFavoriteState(favoriteIconButtonUiModel)
    }

    override fun onErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        updateAdjacentFavoriteState(favoriteIconButtonUiModel)
    }

    // Builds an UnSelected model from the same key and tracking, then reuses
    // onChangeStatusFavorite, so the cards are updated and the feedback is shown.
    override fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        onChangeStatusFavorite(
            FavoriteIconButtonUiModel.UnSelected(
                propertyKey = favoriteIconButtonUiModel.propertyKey,
                favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack
            )
        )
    }

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        navigator.goToFavoritePartialRemove(arguments)
    }

    override fun onFacebookEmailErrorHelpClicked() {
        navigator.goToFacebookEmailErrorHelp()
    }

    override fun onFacebookEmailErrorAlternativeClicked() {
        navigator.goToFacebookEmailErrorAlternative()
    }

    override fun onChangePasswordClicked(email: String) {
        navigator.goToChangePassword(email)
    }

    // Remembered for the favorite icon updates that follow the action on that row.
    override fun onPropertyActionClicked(position: Int) {
        propertyActionPositionClicked = position
    }

    // A null favorite id leaves the list unchanged.
    override fun onFavoriteAddedAfterContact(
        favoriteId: String?,
        items: List<PropertyEntryViewModel>
    ) {
        if (favoriteId != null) {
            updateFavoriteIconToSelected(items, favoriteId)
        }
    }

    // Nothing happens when no position was recorded, when the position is outside the list
    // (getOrNull gives null) or when the entry is not an ItemPresentationModel. The recorded
    // position is not cleared here.
    private fun updateFavoriteIconToSelected(items: List<PropertyEntryViewModel>, favoriteId: String) {
        val position = propertyActionPositionClicked ?: return
        val item = items.getOrNull(position)
        val favoriteIconUpdated = (item as? ItemPresentationModel)?.favoriteIcon?.toSelected(favoriteId)
        if (item is ItemPresentationModel) {
            updateFavoriteIcon(favoriteIconUpdated, item, position)
        }
    }

    // The row's icon is updated to selected before the assignation screen opens.
    override fun onFavoriteAdded(
        favoriteId: String,
        items: List<PropertyEntryViewModel>,
        arguments: FavoriteAssignationArguments
    ) {
        updateFavoriteIconToSelected(items, favoriteId)
        navigator.goToFavoriteNewAssignation(arguments)
    }

    override fun onFavoriteRemoved(items: List<PropertyEntryViewModel>) {
        updateFavoriteIconToUnselected(items)
    }

    // Expects a recorded position pointing at an ItemPresentationModel row. After the update, the
    // recorded position is cleared.
    private fun updateFavoriteIconToUnselected(items: List<PropertyEntryViewModel>) {
        val position = propertyActionPositionClicked ?: return
        val item = items[position] as ItemPresentationModel
        val favoriteIconUpdated = item.favoriteIcon?.toUnselected()
        updateFavoriteIcon(favoriteIconUpdated, item, position)
        propertyActionPositionClicked = null
    }

    // A null icon means no change and no view call. Adjacent and Property items hold the icon
    // directly, while Advanced, Basic and Premium hold it inside their property. Any other item
    // type is sent back unchanged at the same position.
    private fun updateFavoriteIcon(
        favoriteIconUpdated: FavoriteIconButtonUiModel?,
        item: ItemPresentationModel,
        index: Int
    ) {
        if (favoriteIconUpdated != null) {
            val updatedItem = when (item) {
                is ItemPresentationModel.Adjacent -> item.copy(
                    favoriteIcon = favoriteIconUpdated
                )

                is ItemPresentationModel.Advanced -> item.copy(
                    property = item.property.copy(
                        favoriteIcon = favoriteIconUpdated
                    )
                )

                is ItemPresentationModel.Basic -> item.copy(
                    property = item.property.copy(
                        favoriteIcon = favoriteIconUpdated
                    )
                )

                is ItemPresentationModel.Premium -> item.copy(
                    property = item.property.copy(
                        favoriteIcon = favoriteIconUpdated
                    )
                )

                is ItemPresentationModel.Property -> item.copy(
                    favoriteIcon = favoriteIconUpdated
                )
                else -> item
            }
            view?.updateItemAtPosition(updatedItem, index)
        }
    }

    // Replaces the card whose icon key matches, setting isFavorite to true only for a Selected
    // model, and leaves other cards as they are. The cards are re-rendered only when
    // adjacentProperties has been stored.
    private fun updateAdjacentFavoriteState(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        adjacentRecommendations.replaceAll { property ->
            if (property.iconFavorite.propertyKey == favoriteIconButtonUiModel.propertyKey) {
                property.copy(
                    cardUiModel = property.cardUiModel.copy(
                        isFavorite = favoriteIconButtonUiModel is FavoriteIconButtonUiModel.Selected
                    ),
                    iconFavorite = favoriteIconButtonUiModel
                )
            } else {
                property
            }
        }
        adjacentProperties?.let {
            view?.renderAdjacentPropertiesNewCards(it, adjacentRecommendations)
        }
    }

    override fun onAISearchLegalInfoClicked() {
        propertiesListTracker.trackAISearchLegalInfoClicked()
    }

    // Tracks the click and marks the bottom sheet as seen before the settings screen opens.
    override fun onActivatePermissionsClick() {
        launch {
            propertiesListTracker.trackActivatePushesBottomSheetClicked()
            setPushNotificationsPermissionsBottomSheetSeenUseCase.execute()
            navigator.goToPushNotificationsSettings()
        }
    }

    // Dismissing only marks the bottom sheet as seen.
    override fun onDismissPermissionsRequest() {
        launch {
            setPushNotificationsPermissionsBottomSheetSeenUseCase.execute()
        }
    }

    override fun shouldShowPushNotificationsPermissions() {
        launch {
            // All three must hold: the feature is enabled, the bottom-sheet use case returns true,
            // and notification permission is not granted.
            val shouldShow = triggerPushesPermissionsFeature.isEnabled() &&
                getPushNotificationsPermissionsBottomSheetSeenUseCase() &&
                !notificationPermissionHelper.isGranted
            // The shown event is tracked only when shouldShow is true.
            if (shouldShow) {
                propertiesListTracker.trackActivatePushesBottomSheetShown()
            }
            // The view always receives the result, whether it is true or false.
            view?.shouldShowPushNotificationsModal(shouldShow)
        }
    }
}
