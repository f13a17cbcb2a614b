/*
 * Drives the home screen. onStart gathers the most recent search, its newest listings, one
 * recommended property, an optional area ratings module and a fixed posts list into one Loaded
 * state, and the public handlers track clicks and navigate through the home navigator. Results
 * reach the view in two ways: whole HomeState values through emitSuccess, and one-off
 * HomeSideEffect events such as errors, draft progress or favorite refreshes through
 * emitSideEffect. Two fields carry data between calls: the recommendation id, set while loading
 * suggestions and read when a suggestion is opened, and a single pending action that a logged-out
 * favorite or alert attempt stores and onLoggedInSuccess replays. Creating an alert from the
 * latest search edits the current Loaded state, so it only shows progress once onStart has emitted
 * that state.
 */
package com.zalsafen.lantevex.home.view.viewmodel

import android.content.Intent

import com.fenlelia.lantevex.account.domain.usecase.GetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.account.domain.usecase.SetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.account.presentation.model.LinkAccountsPresentationModel
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.home.presentation.tracker.model.RecommenderTrackingModel
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.abtestingbase.feature.DraftAbandonmentHomeFeature
import com.zalsafen.lantevex.account.data.datasource.throwable.InvalidLoginOrPasswordThrowable
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.account.domain.usecase.LoginServiceApplication
import com.zalsafen.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.home.domain.usecase.ApplyHomeFiltersUseCase
import com.zalsafen.lantevex.home.domain.usecase.GetDraftCompletionPercentageUseCase
import com.zalsafen.lantevex.home.navigation.HomeNavigation
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.tracker.HomeTracker
import com.zalsafen.lantevex.home.view.ui.QueryType
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifePost
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifeUiModel
import com.zalsafen.lantevex.home.view.ui.model.mapper.FinishDraftUiModel
import com.zalsafen.lantevex.home.view.ui.model.mapper.FinishDraftUiModelMapper
import com.zalsafen.lantevex.home.view.ui.model.mapper.GeoAdvisorHomeModuleUiMapper
import com.zalsafen.lantevex.home.view.ui.model.mapper.LatestSearchPropertiesDomainViewMapper
import com.zalsafen.lantevex.home.view.ui.model.mapper.SuggestionsDomainViewMapper
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.home.HomeNavigator
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesUseCase
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAlertTypeMapper
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.tracking.model.EventUser
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase

import scm.lantevex.tracking.model.alerts.AlertAddedTrackModel

import timber.log.Timber

/**
 * Screen state is a HomeState and one-off events are HomeSideEffect values, both pushed through
 * the BaseViewModel emit methods. Every collaborator comes in through the constructor.
 */
internal class HomeViewModel(
    private val homeTracker: HomeTracker,
    private val homeNavigator: HomeNavigator,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val applyHomeFiltersUseCase: ApplyHomeFiltersUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val getMyPositionUseCase: GetMyPositionUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val homeNavigation: HomeNavigation,
    private val getLatestSearchesUseCase: GetLatestSearchesUseCase,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val latestSearchPropertiesDomainViewMapper: LatestSearchPropertiesDomainViewMapper,
    private val iconFavoritePresenter: IconFavoritePresenter,
    private val performanceWrapper: PerformanceWrapper,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val suggestionsDomainViewMapper: SuggestionsDomainViewMapper,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val migrateUserIdIfNeededUseCase: MigrateUserIdIfNeededUseCase,
    private val getGeoAdvisorUseCase: GetGeoAdvisorUseCase,
    private val geoAdvisorHomeModuleUiMapper: GeoAdvisorHomeModuleUiMapper,
    private val createAlertUseCase: CreateAlertUseCase,
    private val retrieveAutoLoginAccountUseCase: RetrieveAutoLoginAccountUseCase,
    private val loginServiceApplication: LoginServiceApplication,
    private val getGoogleOneTapShownUseCase: GetGoogleOneTapShownUseCase,
    private val setGoogleOneTapShownUseCase: SetGoogleOneTapShownUseCase,
    private val propertyAlertTypeMapper: PropertyAlertTypeMapper,
    private val getDraftCompletionPercentageUseCase: GetDraftCompletionPercentageUseCase,
    private val finishDraftUiModelMapper: FinishDraftUiModelMapper,
    private val draftAbandonmentHomeFeature: DraftAbandonmentHomeFeature,
    private val saveFilterUseCase: SaveFilterUseCase,
) : BaseViewModel<Nothing, HomeSideEffect, HomeState>() {
    // Written only by showSuggestions after a successful recommendations call, and read by
    // onPropertySuggestionPressed. Because it is lateinit, reading it before any successful load
    // throws UninitializedPropertyAccessException, so a suggestion press relies on the suggestions
    // section having been built first.
    private lateinit var currentRecommendationId: String
    private var redirected: Boolean = false
    // One slot for the action a logged-out user attempted. A later attempt overwrites an earlier
    // one, and onLoggedInSuccess consumes and clears it.
    private var pendingAfterLoginAction: AfterLoginAction? = null

    fun onFirstLoad(isRedirect: Boolean, intent: Intent) {
        launch {
            // The short-circuit && means redirect is only evaluated when isRedirect is true, so a
            // normal launch never hands the intent to the navigation handler; this path always
            // passes a null referrer.
            redirected = isRedirect && redirect(intent, null)
            // Runs in the same coroutine after the redirect check, so the user id migration waits
            // for navigation to return.
            migrateUserIdIfNeededUseCase.migrateUserIfNeeded()
        }
    }

    fun onStart() {
        launch {
            // Everything inside, including the calls made by refreshBottomSheet, is measured under
            // the "HomeInteractivity" trace name, which onResume also uses.
            performanceWrapper.trace("HomeInteractivity") {
                // The login benefits section is shown exactly when no user is logged in. The
                // static posts are resolved before the refresh starts because they are passed in
                // as an argument.
                refreshBottomSheet(
                    showLoginBenefits = !isUserLoggedUseCase.userIsLogged(),
                    lantevexLifeSection = showStaticLantevexLife()
                )
            }
        }
    }

    // Does nothing unless the draft-abandonment feature is enabled; otherwise it fetches the
    // completion percentage in its own coroutine.
    private fun maybeShowDraftAbandonmentPercentage() {
        if (draftAbandonmentHomeFeature.isEnabled()) {
            launch {
                getDraftCompletionPercentageUseCase.execute().apply {
                    when (this) {
                        // Empty means there is no draft to resume, so no side effect is emitted
                        // and nothing is tracked.
                        GetDraftCompletionPercentageUseCase.CompletionPercentage.Empty -> {
                            // no-op
                        }

                        is GetDraftCompletionPercentageUseCase.CompletionPercentage.Percentage -> {
                            // The side effect is emitted before the impression is tracked. Inside
                            // apply the receiver is the Percentage result, so percentage below is
                            // read from it.
                            HomeSideEffect.ShowDraftPercentage(
                                finishDraftUiModelMapper.map(this)
                            ).let(::emitSideEffect)
                            homeTracker.trackComponentEditPTADraftShowed(percentage)
                        }
                    }
                }
            }
        }
    }

    fun onResume() {
        launch {
            performanceWrapper.trace("HomeInteractivity") {
                maybeShowDraftAbandonmentPercentage()
            }
        }
    }

    // Runs the sections in sequence on one coroutine: latest search, its first page of properties,
    // suggestions, then the area module. It emits a single Loaded state at the end, so nothing
    // appears until all calls finish. Only the recommendations call catches its own exceptions.
    private suspend fun refreshBottomSheet(
        showLoginBenefits: Boolean,
        lantevexLifeSection: LantevexLifeUiModel?
    ) {
        // Asks for one search only. Null means there is no recent search, which leaves both the
        // latest-search section and the area section null.
        val latestSearch =
            getLatestSearchesUseCase.getMostRecentSearch(pageSize = PageSize(1))
        val latestPropertiesDomainModel = latestSearch?.let {
            // The list is always requested from the first index with the sort forced to NEWEST, so
            // the section shows the newest matches whatever sort the user had chosen.
            getPropertiesUseCase.getPropertiesForListView(
                PropertiesRequestDomainModel.Standard(PropertiesIndex.First),
                latestSearch.filter.copy(
                    filterSortBy = FilterSortBy.NEWEST
                )
            )
        }

        val latestSearchUiModel = latestSearch?.let {
            showLatestSearch(latestSearch, latestPropertiesDomainModel)
        }

        // Loaded whether or not a latest search exists.
        val suggestionsSectionUiModel = showSuggestions()

        // The area module is requested only when there is a latest search and its property
        // response carried geoAdvisorRatingsModel. For example, a search with results but no
        // ratings model yields a null section and makes no extra call.
        val geoAdvisorHomeModuleUiModel =
            if (latestSearch != null && latestPropertiesDomainModel?.geoAdvisorRatingsModel != null) {
                showGeoAdvisorModule(
                    latestSearch.filter.copy(filterSortBy = FilterSortBy.NEWEST)
                )
            } else {
                null
            }
        emitSuccess(
            HomeState.Loaded(
                homeLoginSection = showLoginBenefits,
                latestSearchSection = latestSearchUiModel,
                suggestionsSection = suggestionsSectionUiModel,
                lantevexLifeSection = lantevexLifeSection,
                geoAdvisorSection = geoAdvisorHomeModuleUiModel
            )
        )
    }

    private suspend fun shouldShowGoogleOneTap(): Boolean {
        return !isUserLoggedUseCase.userIsLogged() && !getGoogleOneTapShownUseCase.execute()
    }

    private suspend fun launchGoogleOneTap() {
        try {
            when (val result = retrieveAutoLoginAccountUseCase.execute()) {
                is LoadAccountResultDomainModel.Ok -> doLogin(result.account)
                is LoadAccountResultDomainModel.Error -> throw IllegalStateException(result.message)

                is LoadAccountResultDomainModel.AccountSelectorShown,
                LoadAccountResultDomainModel.ActivityDetached,
                LoadAccountResultDomainModel.CanceledByUser,
                LoadAccountResultDomainModel.MultipleSelectionAccountNotAvailable -> {
                    // no-op
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error launching Google One Tap")
        }
    }

    private suspend fun doLogin(autoLoginCredentialsDomainModel: AutoLoginCredentialsDomainModel) {
        loginServiceApplication.doLogin(
            login = autoLoginCredentialsDomainModel.email,
            password = autoLoginCredentialsDomainModel.password,
            remember = false,
        ).fold(
            ifLeft = {
                when (it) {
                    is AccountPendingRegistrationException -> {
                        HomeState.ShowAcceptRegistrationConsents(
                            userUUID = it.uid,
                            regToken = it.regToken,
                            provider = SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
                            isNewUser = it.isNewUser
                        ).let(::emitSuccess)
                        homeTracker.trackLoginWithGoogleOneTapFailed(
                            EventUser.SignedIn.Social.ErrorReason.NEED_ACCEPT_CONSENTS
                        )
                    }

                    is InvalidLoginOrPasswordThrowable -> {
                        homeTracker.trackLoginWithGoogleOneTapFailed(
                            EventUser.SignedIn.Social.ErrorReason.PASSWORD_OR_EMAIL,
                        )
                        HomeSideEffect.ShowCredentialManagerError(autoLoginCredentialsDomainModel.email)
                            .let(::emitSideEffect)
                    }

                    else -> {
                        homeTracker.trackLoginWithGoogleOneTapFailed(
                            EventUser.SignedIn.Social.ErrorReason.GOOGLE_ONE_TAP_CREDENTIALS,
                        )
                    }
                }
            },
            ifRight = {
                homeTracker.trackGoogleOneTapLoginSuccess(it.userId)
            }
        )
    }

    // Turns the already fetched first page into the mini section. It returns null both when no
    // page was fetched and when the page has no items.
    private fun showLatestSearch(
        latestSearch: SearchDomainModel,
        propertiesForListView: PropertiesDomainModel?
    ): MiniPropertiesSectionUiModel? {
        // Tracked before the emptiness check, so the event fires even when the section ends up
        // null.
        homeTracker.trackRecommenderLastSearchLoaded()
        // Applies the same NEWEST copy used for the request, so the filter given to the mapper
        // matches the listed items.
        val searchFilter: FilterDomainModel = latestSearch.filter.copy(filterSortBy = FilterSortBy.NEWEST)

        return propertiesForListView?.searchItemDomainModel?.let {
            if (it.isEmpty()) {
                null
            } else {
                val propertyItems = it.getProperties()
                // The third argument decides whether the section offers alert creation, based on
                // the search type alone.
                latestSearchPropertiesDomainViewMapper.map(
                    searchFilter,
                    propertyItems,
                    isAlertCreationAllowed(searchFilter.searchType)
                )
            }
        }
    }

    // Asks the recommender for a single property at offset 0.
    private suspend fun showSuggestions(): MiniPropertiesSectionUiModel? {
        // Any exception is swallowed and treated as no suggestions, so a recommender failure only
        // hides this section rather than failing the whole refresh.
        val properties = try {
            // Stored only when the call succeeds. On a later failure the previously stored id is
            // kept.
            getRecommendationsUseCase.getRecommendations(limit = 1, offset = 0).also {
                currentRecommendationId = it.recommendationId
            }.properties
        } catch (e: Exception) {
            // Do not show suggestions
            emptyList()
        }
        // Returns before tracking, so the similar-ads event fires only when something will be
        // shown.
        if (properties.isEmpty()) {
            return null
        }
        homeTracker.trackRecommenderSimilarAdsLoaded()
        return suggestionsDomainViewMapper.map(properties)
    }

    // True only for Locations.WithDescription searches whose level is present and whose id is at
    // least MUNICIPALITY's id. Any other search type, or a missing level, falls through the elvis
    // to false.
    private fun isAlertCreationAllowed(searchType: FilterSearchType) =
        (searchType as? FilterSearchType.Locations.WithDescription)?.locationLevel?.let {
            it.locationLevel.id >= LocationLevel.MUNICIPALITY.id
        } ?: false

    // Non-location searches return null without a request. For location searches the raw location
    // codes value is sent, and the mapper's output is returned as is.
    private suspend fun showGeoAdvisorModule(filter: FilterDomainModel): GeoAdvisorSectionUiModel? {
        return (filter.searchType as? FilterSearchType.Locations.WithDescription)?.let {
            val result = getGeoAdvisorUseCase.execute(it.locationCodes.value)
            geoAdvisorHomeModuleUiMapper.map(result)
        }
    }

    // The posts are fixed values in code; nothing is fetched for them.
    private suspend fun showStaticLantevexLife(): LantevexLifeUiModel? {
        // The language is loaded by suspending, not by holding the thread. Any failure loading it
        // yields null, which hides the static posts section.
        val currentLanguage = runCatching { getLanguageUseCase.load() }.getOrNull()

        // Only a loaded language whose code equals the Spanish one gets the posts. A null language
        // also lands in the else branch.
        return if (currentLanguage?.languageCode == LantevexLanguage.SPANISH.languageCode) {
            LantevexLifeUiModel(
                listOf(
                    LantevexLifePost(
                        title = "¿Qué gastos tendré que pagar siendo propietario de una vivienda?",
                        category = "COMPRAVENTA",
                        imageUrl = "https://s37805.pcdn.co/lantevex-life/wp-content/uploads/2022/02/gastos-propietario-vivienda-1024x370.jpg",
                        postUrl = "https://www.lantevex.es/lantevex-life/compraventa/que-gastos-que-tendre-que-pagar-siendo-propietario-de-una-vivienda/"
                    ),
                    LantevexLifePost(
                        title = "Las 10 cosas que hay que saber de un contrato de alquiler",
                        category = "ALQUILER",
                        imageUrl = "https://s37805.pcdn.co/lantevex-life/wp-content/uploads/2018/08/contrato-alquiler.jpg",
                        postUrl = "https://www.lantevex.es/lantevex-life/alquiler/hay-saber-contrato-alquiler/"
                    ),
                    LantevexLifePost(
                        title = "Calcular gastos al comprar una casa",
                        category = "CALCULADORAS",
                        imageUrl = "https://s37805.pcdn.co/lantevex-life/wp-content/uploads/2021/12/calcular-gastos-al-comprar-casa.jpg",
                        postUrl = "https://www.lantevex.es/lantevex-life/calculadora/calculadora-gastos-comprar-casa/"
                    ),
                    LantevexLifePost(
                        title = "Ebook – Documentos e información que debes tener para poner tu piso en venta",
                        category = "COMPRAVENTA",
                        imageUrl = "https://s37805.pcdn.co/lantevex-life/wp-content/uploads/2022/02/Ebook-documentos-para-poner-en-venta-tu-piso.png",
                        postUrl = "https://www.lantevex.es/lantevex-life/ebook-gratis/documentos-e-informacion-que-debes-tener-para-poner-tu-piso-en-venta/"
                    )
                )
            )
        } else {
            null
        }
    }

    fun trackHome() {
        homeTracker.trackHomeViewed()
    }

    // trackPtaClicked defaults to true; callers that pass false navigate without a click event.
    fun onNavigateToPta(trackPtaClicked: Boolean = true) {
        if (trackPtaClicked) homeTracker.trackPtaClicked()
        homeNavigator.goToPta()
    }

    fun onNavigateToGeoAdvisor() {
        homeNavigator.goToGeoAdvisor()
    }

    // An empty locations string shows a generic error instead of navigating; any non-empty value
    // is passed through unchanged.
    fun onNavigateToGeoAdvisorDetail(locations: String) {
        if (locations.isNotEmpty()) {
            homeNavigator.goToGeoAdvisorDetail(locations)
        } else {
            emitSideEffect(HomeSideEffect.ShowGenericError)
        }
    }

    fun onNavigateToValuationTool() {
        homeTracker.trackValuationToolClicked()
        homeNavigator.goToValuationTool()
    }

    fun onNavigateToSellWithAgency() {
        homeTracker.trackSellWithAgencyClicked()
        homeNavigator.goToSellWithAgency()
    }

    // An empty location skips filter application and opens suggest. Otherwise the query type is
    // applied first, and the search is tracked and opened only after the filters succeed. type
    // must be a valid QueryType ordinal, or entries[type] throws before anything is launched.
    fun onSearchPressed(type: Int, location: String) {
        if (location.isEmpty()) {
            homeNavigator.goToSuggest()
        } else {
            applyFiltersAndThen(QueryType.entries[type]) {
                homeTracker.trackSearchClicked()
                homeNavigator.goToProperties()
            }
        }
    }

    // Uses the same ordinal rule as onSearchPressed. Filters for the chosen offer type are applied
    // before suggest opens, whatever the location.
    fun onSearchBoxPressed(type: Int) {
        applyFiltersAndThen(QueryType.entries[type]) { homeNavigator.goToSuggest() }
    }

    // Success sends the position's description as a side effect for the view. Any Throwable from
    // the lookup becomes a generic error side effect plus an error event.
    fun onLocationRequested() {
        launch {
            try {
                HomeSideEffect.UpdateLocation(getMyPositionUseCase.getMyPosition().description)
                    .let(::emitSideEffect)
            } catch (cause: Throwable) {
                HomeSideEffect.ShowGenericError.let(::emitSideEffect)
                homeTracker.trackGenericError()
            }
        }
    }

    // Returns whatever the navigation handler reports; onFirstLoad stores it as the result of the
    // redirect attempt.
    fun redirect(intent: Intent, referrer: String?): Boolean {
        return homeNavigation.navigate(intent, referrer)
    }

    // block runs only after applyFilters returns. Because block sits inside the same try, an
    // exception thrown by block is also logged and reported as a generic error. This path always
    // uses FilterConstructionType.All.
    private fun applyFiltersAndThen(type: QueryType, block: () -> Unit) {
        launch {
            try {
                val offerType = mapToOfferType(type)
                applyHomeFiltersUseCase.applyFilters(
                    offerType = offerType,
                    filterConstructionType = FilterConstructionType.All
                )
                block()
            } catch (cause: Throwable) {
                Timber.e(cause, "Error when applying filters @ home")
                HomeSideEffect.ShowGenericError.let(::emitSideEffect)
                homeTracker.trackGenericError()
            }
        }
    }

    // Exhaustive over the three query types: BUY maps to Sale, RENT to Rent and SHARE to Share.
    private fun mapToOfferType(type: QueryType) = when (type) {
        QueryType.BUY -> OfferType.Sale
        QueryType.RENT -> OfferType.Rent
        QueryType.SHARE -> OfferType.Share
    }

    private fun mapToQueryType(offerType: OfferType): QueryType {
        return when (offerType) {
            OfferType.Sale -> QueryType.BUY
            OfferType.Rent,
            OfferType.RentWithOptionToBuy,
            is OfferType.HolidayRental -> QueryType.RENT

            OfferType.Share -> QueryType.SHARE
            else -> QueryType.BUY
        }
    }

    fun onEnterLantevexPressed() {
        homeTracker.trackRegisterClicked()
        homeNavigator.goToRegister()
    }

    private fun trackRegisterSocialComponentShown() {
        homeTracker.trackRegisterSocialComponentShown()
    }

    // The list index is used as the tracked position, and the same index is given to
    // getPropertiesUseCase before navigating to the detail.
    fun onPropertyPressed(index: Int, propertyKey: PropertyKeyPresentationModel) {
        homeTracker.trackLastSearchPropertyClicked(
            RecommenderTrackingModel(
                position = index,
                addId = propertyKey.propertyId,
                offerType = propertyKey.offerType.trackingName
            )
        )
        getPropertiesUseCase.setCurrentIndex(index)
        homeNavigator.goToPropertyDetail(propertyKey)
    }

    // A null addId skips only the tracking event. The index is still set and navigation still
    // happens, using the recommendation id saved by showSuggestions rather than the property id.
    fun onPropertySuggestionPressed(index: Int, addId: String?, offerType: OfferType) {
        addId?.let {
            homeTracker.trackRecommendedPropertyClicked(
                RecommenderTrackingModel(
                    position = index,
                    addId = it,
                    offerType = offerType.trackingName
                )
            )
        }
        getRecommendationsUseCase.setCurrentIndex(index)
        homeNavigator.goToRecommendedPropertyDetail(currentRecommendationId)
    }

    // Keeps the key and tracking data of the given model but forces the UnSelected state, then
    // sends it through onChangeStatusFavorite.
    fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        onChangeStatusFavorite(
            FavoriteIconButtonUiModel.UnSelected(
                propertyKey = favoriteIconButtonUiModel.propertyKey,
                favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack
            )
        )
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        homeNavigator.goToFavoritePartialRemove(arguments)
    }

    // Only emits a refresh side effect; no data is changed here.
    fun onChangeStatusFavorite(viewModel: FavoriteIconButtonUiModel) {
        emitSideEffect(HomeSideEffect.RefreshFavoriteState(viewModel))
    }

    // The presenter handles the click at once. The login check runs afterwards in a coroutine, so
    // any pending action is stored after the click has been handled.
    fun onAddPropertyFavoritePressed(viewModel: FavoriteIconButtonUiModel) {
        iconFavoritePresenter.onClickFavorite(viewModel)
        // Stored only while logged out, so the add can be replayed by onLoggedInSuccess.
        launch {
            if (!isUserLoggedUseCase.userIsLogged()) {
                pendingAfterLoginAction = AfterLoginAction.Favorite(viewModel)
            }
        }
    }

    // Unlike adding, removal never stores a pending action.
    fun onRemovePropertyFavoritePressed(viewModel: FavoriteIconButtonUiModel) {
        iconFavoritePresenter.onClickFavorite(viewModel)
    }

    // Shares the property's generic sharing text, with its title as the subject.
    fun onSharePressed(iconShare: PropertyIconSharePresentationModel) {
        ShareArgument(
            text = iconShare.genericSharing.text,
            subject = iconShare.title
        ).let(homeNavigator::goToShare)
    }

    // Opens the properties list directly, without applying filters as onSearchPressed does.
    fun onLastSearchSeeMorePressed() {
        homeNavigator.goToProperties()
    }

    fun onErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        emitSideEffect(HomeSideEffect.OnErrorAddingFavorite(favoriteIconButtonUiModel))
    }

    fun onErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        emitSideEffect(HomeSideEffect.OnErrorRemovingFavorite(favoriteIconButtonUiModel))
    }

    // When nothing is pending this does nothing.
    fun onLoggedInSuccess() {
        pendingAfterLoginAction?.let {
            // Cleared before dispatch, so a repeated login call does not replay the same stored
            // action.
            pendingAfterLoginAction = null
            // A stored favorite goes back through onAddPropertyFavoritePressed with the same
            // model. A stored alert request reruns onCreateLastSearchAlert from the start,
            // including re-reading the latest search.
            when (it) {
                is AfterLoginAction.Favorite -> onAddPropertyFavoritePressed(it.favoriteIconButtonUiModel)
                AfterLoginAction.CreateLastSearchAlert -> onCreateLastSearchAlert()
            }
        }
    }

    fun onLantevexLifePostPressed(post: LantevexLifePost, positionIndex: Int) {
        // The position is sent 1-based: the first post, at index 0, is tracked as position 1.
        homeTracker.trackLantevexLifePostPressed(positionIndex + 1, post.title)
        homeNavigator.openUrl(post.postUrl)
    }

    fun onLantevexLifeSeeMorePressed() {
        homeTracker.trackLantevexLifeSeeMorePressed()
        // The click is tracked before the URL is opened, so it is counted even if opening fails. A
        // Throwable from openUrl becomes a generic error side effect.
        try {
            homeNavigator.openUrl("https://www.lantevex.es/lantevex-life/")
        } catch (cause: Throwable) {
            HomeSideEffect.ShowGenericError.let(::emitSideEffect)
        }
    }

    // Marks the latest search section as creating, re-reads the latest search, and then either
    // defers to registration or saves the filter, creates the alert and opens the confirmation
    // screen.
    fun onCreateLastSearchAlert() {
        launch {
            // The current state is used only if it is a Success holding Loaded. Otherwise state is
            // null, no progress flag is shown and there is nothing to restore later.
            val state = (_state.value as? UiState.Success<HomeState>)?.data as? HomeState.Loaded
            // Only a section for which asLoadedOrNull returns a value gets isCreatingAlert set. If
            // that call returns null, the copied state carries a null latest search section.
            val newState = state?.copy(
                latestSearchSection = state.latestSearchSection?.asLoadedOrNull()
                    ?.copy(isCreatingAlert = true)
            )
            newState?.let { emitSuccess(it) }

            // Re-fetched rather than taken from the state, so the alert uses the search stored at
            // this moment.
            val latestSearch = getLatestSearchesUseCase.getMostRecentSearch(pageSize = PageSize(1))
            // With no search, the pre-click state is emitted again, which clears the progress
            // flag.
            if (latestSearch == null) {
                state?.let { emitSuccess(it) }
                return@launch
            }
            // Logged-out users are sent to registration with a request code, and the action is
            // stored for onLoggedInSuccess. No state is emitted on this path.
            if (!isUserLoggedUseCase.userIsLogged()) {
                pendingAfterLoginAction = AfterLoginAction.CreateLastSearchAlert
                homeNavigator.goToRegister(9234)
                return@launch
            }

            // Unlike refreshBottomSheet, the filter is used as stored, without forcing NEWEST.
            // Only the number of first-page ads is used below.
            val latestPropertiesDomainModel = getPropertiesUseCase.getPropertiesForListView(
                PropertiesRequestDomainModel.Standard(PropertiesIndex.First),
                latestSearch.filter,
            )
            val latestAds = latestPropertiesDomainModel.searchItemDomainModel.getProperties()
            try {
                // The filter is saved before the demand is created. Both calls sit inside the try,
                // but only CreateDemandError is caught; any other exception leaves this coroutine.
                saveFilterUseCase.saveFilter(latestSearch.filter)
                // The first argument is the number of ads on the first page, for example 3 when
                // that page holds 3 items; the second argument is always true.
                val args = CreateAlertUseCase.Arguments(
                    latestAds.size,
                    true
                )
                // Destructures the alert id and its hash id in that order; both are used for
                // navigation.
                val (alertId, alertHashId) = createAlertUseCase.addDemand(args)
                // Tracked only after the demand has been created.
                trackAlertAdded(latestSearch.filter)
                navToPostCreatedAlert(alertId, alertHashId)
            } catch (e: CreateDemandError) {
                // Restores the state captured before the click, which drops the progress flag,
                // then shows a generic error and logs the exception.
                state?.let { emitSuccess(state) }
                HomeSideEffect.ShowGenericError.let(::emitSideEffect)
                Timber.e(e)
            }
        }
    }

    // The tracked URL comes from the search type mapped as a HOME alert, together with the
    // filter's offer type name and the homepage page type.
    private fun trackAlertAdded(searchFilter: FilterDomainModel) {
        homeTracker.trackAlertAdded(
            AlertAddedTrackModel(
                url = propertyAlertTypeMapper.map(
                    searchType = searchFilter.searchType,
                    type = IconCreateAlertViewModel.Type.HOME
                ),
                offerType = searchFilter.offerType.trackingName,
                pageType = PageType.HOMEPAGE.toString()
            )
        )
    }

    // Sends both ids, along with the homepage page type and the "HOME" access point, to the
    // post-created-alert screen.
    private fun navToPostCreatedAlert(alertId: String, alertHashId: String) {
        PostCreatedAlertArguments(
            alertId = alertId,
            pageType = PageType.HOMEPAGE.toString(),
            accessPoint = "HOME",
            alertHashId = alertHashId,
        ).let(homeNavigator::goToPostCreatedAlert)
    }

    fun onContinueDraftPressed(draft: FinishDraftUiModel) {
        // progress is a fraction scaled to a percent and clamped to 20..100 for tracking only. For
        // example, 0.05 tracks 20, 0.456 tracks 45 because toInt truncates, and 1.3 tracks 100.
        // The draft fields are passed to PTA unchanged.
        val progress = (draft.progress * 100).toInt().coerceIn(20, 100)
        homeTracker.trackPTADraftEditButtonClicked(progress)
        homeNavigator.goToPta(draft.fields)
    }

    fun showAcceptRegistrationConsents(uid: String, regToken: String, providerName: String, isNewUser: Boolean) {
        // cancelJobs runs before the emit, and the emitted consents state then replaces the whole
        // screen state with the given registration data.
        cancelJobs()
        emitSuccess(
            HomeState.ShowAcceptRegistrationConsents(
                userUUID = uid,
                regToken = regToken,
                provider = providerName,
                isNewUser = isNewUser
            )
        )
    }

    fun showFacebookEmailError() {
        // Uses the same cancel-then-emit order as showAcceptRegistrationConsents, with the fixed
        // warning state.
        cancelJobs()
        emitSuccess(HomeState.ShowFacebookEmailWarning)
    }

    fun showLinkAccounts(linkAccountsPresentationModel: LinkAccountsPresentationModel) {
        // Cancels jobs, then opens account linking with request code 9235 and the model's email,
        // token and provider, in that order.
        cancelJobs()
        homeNavigator.goToLinkAccounts(
            requestCode = 9235,
            linkAccountArguments = LinkAccountsArguments(
                linkAccountsPresentationModel.email,
                linkAccountsPresentationModel.authToken,
                linkAccountsPresentationModel.provider
            )
        )
    }

    fun bindFavoriteIconView(favoriteIconView: FavoriteIconView) {
        // The bound presenter is the same one that receives the clicks from
        // onAddPropertyFavoritePressed and onRemovePropertyFavoritePressed.
        iconFavoritePresenter.bindView(favoriteIconView)
    }

    /**
     * Navigates to the change password screen for the given [email].
     */
    fun onNavigateToChangePassword(email: String) {
        homeNavigator.goToChangePassword(email)
    }

    /**
     * Navigates through [homeNavigator] to the help page about Facebook email errors.
     */
    fun onFacebookEmailErrorHelpClicked() {
        homeNavigator.goToFacebookEmailErrorHelp()
    }

    /**
     * Navigates through [HomeNavigator] to the Facebook email alternative screen.
     */
    fun onFacebookEmailErrorAlternativeClicked() {
        homeNavigator.goToFacebookEmailAlternative()
    }

    // Actions kept across a login. Favorite carries the model to replay; CreateLastSearchAlert
    // carries no data because the search is re-read when it runs.
    sealed interface AfterLoginAction {
        data class Favorite(val favoriteIconButtonUiModel: FavoriteIconButtonUiModel) :
            AfterLoginAction

        data object CreateLastSearchAlert : AfterLoginAction
    }
}
