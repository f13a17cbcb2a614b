/*
 * Drives the home screen: it fills the view's bottom sheet with the properties of the latest
 * search, recommendations, an optional geo-advisor module and fixed posts, and turns user taps
 * into tracker calls and navigator calls. The lifecycle sets the order of work: onFirstLoad
 * handles a redirect intent and then user id migration, onStart refreshes the bottom sheet, and
 * onResume may try a Google One Tap login for logged-out users. The bottom sheet state lives on
 * the view, and each step reads the current value and writes back a copied loaded model, so later
 * steps see earlier writes. Actions that need a logged-in user are kept in pendingAfterLoginAction
 * and replayed by onLoggedInSuccess. Most loading steps log their failures and leave the sheet as
 * it was.
 */
package com.zalsafen.lantevex.home.view.presenter

import android.content.Intent

import arrow.core.Either

import com.fenlelia.lantevex.account.domain.usecase.GetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.account.domain.usecase.SetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.home.presentation.tracker.model.RecommenderTrackingModel
import com.zalsafen.lantevex.abtestingbase.feature.NewLoginHomePageFeature
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.zalsafen.lantevex.account.domain.usecase.LoginServiceApplication
import com.zalsafen.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.demands.domain.usecase.CreateAlertUseCase
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.home.domain.usecase.ApplyHomeFiltersUseCase
import com.zalsafen.lantevex.home.navigation.HomeNavigation
import com.zalsafen.lantevex.home.view.BottomSheetUiModel
import com.zalsafen.lantevex.home.view.BottomSheetUiModel.Companion.asLoaded
import com.zalsafen.lantevex.home.view.BottomSheetUiModel.Companion.asLoadedOrNull
import com.zalsafen.lantevex.home.view.NewHomeView
import com.zalsafen.lantevex.home.view.tracker.HomeTracker
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifePost
import com.zalsafen.lantevex.home.view.ui.components.LantevexLifeUiModel
import com.zalsafen.lantevex.home.view.ui.components.NewHomeSearchViewComponent.QueryType
import com.zalsafen.lantevex.home.view.ui.model.mapper.GeoAdvisorHomeModuleUiMapper
import com.zalsafen.lantevex.home.view.ui.model.mapper.LatestSearchPropertiesDomainViewMapper
import com.zalsafen.lantevex.home.view.ui.model.mapper.SuggestionsDomainViewMapper
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.favorites.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.home.NewHomeNavigator
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesUseCase
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAlertTypeMapper
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.ErrorReason
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase

import scm.lantevex.tracking.model.alerts.AlertAddedTrackModel

import timber.log.Timber

/**
 * Presenter for NewHomeView. Several collaborators are internal rather than private, so code in
 * the same module can reach them directly.
 */
class NewHomePresenter(
    private val homeTracker: HomeTracker,
    private val newHomeNavigator: NewHomeNavigator,
    internal val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val applyHomeFiltersUseCase: ApplyHomeFiltersUseCase,
    internal val getFilterUseCase: GetFilterUseCase,
    private val getMyPositionUseCase: GetMyPositionUseCase,
    internal val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val homeNavigation: HomeNavigation,
    private val getLatestSearchesUseCase: GetLatestSearchesUseCase,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val latestSearchPropertiesDomainViewMapper: LatestSearchPropertiesDomainViewMapper,
    internal val iconFavoritePresenter: IconFavoritePresenter,
    private val performanceWrapper: PerformanceWrapper,
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val suggestionsDomainViewMapper: SuggestionsDomainViewMapper,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val migrateUserIdIfNeededUseCase: MigrateUserIdIfNeededUseCase,
    internal val newLoginHomePageFeature: NewLoginHomePageFeature,
    private val getGeoAdvisorUseCase: GetGeoAdvisorUseCase,
    private val geoAdvisorHomeModuleUiMapper: GeoAdvisorHomeModuleUiMapper,
    private val createAlertUseCase: CreateAlertUseCase,
    private val retrieveAutoLoginAccountUseCase: RetrieveAutoLoginAccountUseCase,
    private val loginServiceApplication: LoginServiceApplication,
    private val getGoogleOneTapShownUseCase: GetGoogleOneTapShownUseCase,
    internal val setGoogleOneTapShownUseCase: SetGoogleOneTapShownUseCase,
    private val propertyAlertTypeMapper: PropertyAlertTypeMapper
) : BaseCoroutinesPresenter<NewHomeView>() {

    // Assigned only when getRecommendations returns in showSuggestions.
    // onPropertySuggestionPressed reads it to open the recommended property detail.
    private lateinit var currentRecommendationId: String
    // Holds at most one action to replay after login. Each new assignment replaces the previous
    // one, so only the latest request survives.
    private var pendingAfterLoginAction: AfterLoginAction? = null

    // True only when onFirstLoad was called with isRedirect set and homeNavigation reported that
    // it handled the intent.
    internal var redirected = false

    fun onFirstLoad(isRedirect: Boolean, intent: Intent) {
        launch {
            // The && short-circuits, so redirect is not called at all when isRedirect is false,
            // and redirected stays false.
            redirected = isRedirect && redirect(intent, null)
            // Runs after the redirect attempt in the same coroutine, whether or not a redirect
            // happened.
            migrateUserIdIfNeededUseCase.migrateUserIfNeeded()
        }
    }

    fun onStart() {
        launch {
            // Timed under the same trace name that onResume uses. The refresh is skipped when no
            // view is attached.
            performanceWrapper.trace("HomeInteractivity") {
                view?.let { refreshBottomSheet(it) }
            }
        }
    }

    fun onResume() {
        launch {
            performanceWrapper.trace("HomeInteractivity") {
                if (shouldShowGoogleOneTap()) {
                    launchGoogleOneTap()
                }
            }
        }
    }

    // A logged-in user never gets the prompt. For a logged-out user the result is the negation of
    // the stored shown flag, so it is true only while that flag reads false.
    internal suspend fun shouldShowGoogleOneTap(): Boolean {
        if (isUserLoggedUseCase.userIsLogged()) return false
        return !getGoogleOneTapShownUseCase.execute()
    }

    // An Error result is thrown into the catch, so it ends in the same log line as any exception
    // from the use case or from doLogin. The selector-shown, detached, cancelled and unavailable
    // results end the call with no action.
    internal suspend fun launchGoogleOneTap() = try {
        when (val result = retrieveAutoLoginAccountUseCase.execute()) {
            is LoadAccountResultDomainModel.Ok -> doLogin(result.account)
            is LoadAccountResultDomainModel.Error -> throw IllegalStateException(result.message)
            is LoadAccountResultDomainModel.AccountSelectorShown,
            LoadAccountResultDomainModel.ActivityDetached,
            LoadAccountResultDomainModel.CanceledByUser,
            LoadAccountResultDomainModel.MultipleSelectionAccountNotAvailable -> Unit
        }
    } catch (e: Exception) {
        Timber.e(e, "Error launching Google One Tap")
    }

    // Uses the email and password from the retrieved credentials. Right carries the logged-in
    // result, and Left carries the failure that decides which error reason is tracked.
    private suspend fun doLogin(autoLoginCredentialsDomainModel: AutoLoginCredentialsDomainModel) {
        when (
            val result = loginServiceApplication.doLogin(
                autoLoginCredentialsDomainModel.email,
                autoLoginCredentialsDomainModel.password,
                false
            )
        ) {
            is Either.Right -> {
                // Success is only tracked here. The view is not told, so any UI change has to come
                // from elsewhere.
                homeTracker.trackGoogleOneTapLoginSuccess(result.value.userId)
            }

            is Either.Left -> {
                // with() exposes the failure as this, so after the type check uid and regToken are
                // read straight from the pending-registration exception.
                with(result.value) {
                    if (this is AccountPendingRegistrationException) {
                        // A pending registration asks the user to accept consents, with the One
                        // Tap provider name, before the login can finish.
                        view?.showAcceptRegistrationConsents(
                            uid = uid,
                            regToken = regToken,
                            provider = SocialLoginProvider.GOOGLE_ONE_TAP.providerName
                        )
                        homeTracker.trackLoginWithGoogleOneTapFailed(ErrorReason.NEED_ACCEPT_CONSENTS)
                    } else {
                        // Every other failure type is reported as a credentials problem.
                        homeTracker.trackLoginWithGoogleOneTapFailed(ErrorReason.GOOGLE_ONE_TAP_CREDENTIALS)
                    }
                }
            }
        }
    }

    // Runs the three sections one after another on the same view. The latest-search and
    // suggestions steps catch their own failures, so a failure in one does not stop the later
    // steps.
    internal suspend fun refreshBottomSheet(view: NewHomeView) {
        // showBottomSheet(true) is called only while the sheet is still Loading, so it runs on the
        // first refresh and not on later ones.
        if (view.bottomSheet is BottomSheetUiModel.Loading) {
            view.showBottomSheet(true)
        }
        // showRegisterSocial is recomputed on every refresh, so it follows login changes made
        // between starts.
        view.bottomSheet = view.bottomSheet.asLoaded().copy(
            showRegisterSocial = !isUserLoggedUseCase.userIsLogged()
        )
        showLatestSearch(view)
        showSuggestions(view)
        showStaticLantevexLife(view)
    }

    private suspend fun showLatestSearch(view: NewHomeView) {
        try {
            // PageSize(1) requests just the most recent search. A null result means there is none,
            // and the section is removed.
            val lastSearch = getLatestSearchesUseCase.getMostRecentSearch(PageSize(1))
                ?: run {
                    view.bottomSheet = view.bottomSheet.asLoaded().copy(
                        latestSearch = null
                    )
                    return
                }

            // Tracked as soon as a search exists, before its properties are fetched.
            homeTracker.trackRecommenderLastSearchLoaded()

            // A skeleton is written only when no latest search is shown yet. On a later refresh
            // the previous content stays visible while new data loads.
            view.bottomSheet.asLoaded().run {
                if (this.latestSearch == null) view.bottomSheet = copy(
                    latestSearch = latestSearchPropertiesDomainViewMapper.mapSkeleton()
                )
            }

            // The latest search is always shown with the newest properties first
            val filterDomainModel = lastSearch.filter.copy(sortBy = FilterSortBy.NEWEST)
            // Requests the first page of properties for the NEWEST-sorted copy of the saved
            // filter.
            val propertiesCollection = getPropertiesUseCase.getPropertiesForListView(
                propertiesRequestDomainModel = PropertiesRequestDomainModel.Standard(propertiesIndex = PropertiesIndex.First),
                filterDomainModel
            )

            // An empty result hides the section. The early return also leaves geoAdvisor as it
            // was, because the check on the next step is never reached.
            if (propertiesCollection.searchItemDomainModel.isEmpty()) {
                view.bottomSheet = view.bottomSheet.asLoaded().copy(
                    latestSearch = null
                )
                return
            }

            // Whether the response carries geoAdvisorRatingsModel decides between clearing the
            // module and fetching it.
            if (propertiesCollection.geoAdvisorRatingsModel == null) {
                view.bottomSheet = view.bottomSheet.asLoaded().copy(
                    geoAdvisor = null
                )
            } else {
                // This call suspends until the module is written, so geoAdvisor is updated before
                // latestSearch. Its failures are caught inside it, so this step goes on.
                showGeoAdvisorModule(view, filterDomainModel)
            }

            val properties: List<PropertyItemDomainModel> =
                propertiesCollection.searchItemDomainModel.getProperties()

            // The alert permission is checked on the original filter's search type. The copy
            // changed only sortBy, so the search type is the same one used for mapping.
            view.bottomSheet = view.bottomSheet.asLoaded().copy(
                latestSearch = latestSearchPropertiesDomainViewMapper.map(
                    model = filterDomainModel,
                    properties = properties,
                    isAlertCreationAllowed = isAlertCreationAllowed(lastSearch.filter.searchType)
                )
            )
        } catch (e: Throwable) {
            // Any failure leaves the sheet with whatever was last written, which may be the
            // skeleton.
            Timber.w(e, "Cannot show Latest Search")
        }
    }

    // Alert creation is allowed only for a location search with a description whose level id is at
    // least MUNICIPALITY's id. A level with the same id as MUNICIPALITY passes, a smaller id
    // fails, and every other search type fails.
    private fun isAlertCreationAllowed(searchType: FilterSearchType): Boolean =
        searchType is FilterSearchType.Locations.WithDescription &&
            searchType.locationLevel.locationLevel.id >= LocationLevel.MUNICIPALITY.id

    private suspend fun showSuggestions(view: NewHomeView) {
        try {
            // As with the latest search, the skeleton only replaces an absent section. Existing
            // suggestions stay visible during the reload.
            if (view.bottomSheet.asLoaded().suggestions == null) {
                view.bottomSheet = view.bottomSheet.asLoaded().copy(
                    suggestions = suggestionsDomainViewMapper.mapSkeleton()
                )
            }

            // The inner catch turns any Exception into an empty list, so a failed request hides
            // the section the same way as an empty result. currentRecommendationId is assigned in
            // also, before properties is read, and only when the call returns.
            val recommendationsDomainProperties = try {
                getRecommendationsUseCase.getRecommendations(
                    limit = 1,
                    month = 0
                ).also { currentRecommendationId = it.recommendationId }.properties
            } catch (e: Exception) {
                emptyList()
            }

            // With no properties the section is removed and nothing is tracked.
            if (recommendationsDomainProperties.isEmpty()) {
                view.bottomSheet.asLoaded().run {
                    view.bottomSheet = copy(suggestions = null)
                }
                return
            }
            // Tracked only when at least one recommended property is shown.
            homeTracker.trackRecommenderSimilarAdsLoaded()
            view.bottomSheet.asLoaded().run {
                view.bottomSheet = copy(
                    suggestions = suggestionsDomainViewMapper.map(recommendationsDomainProperties)
                )
            }
        } catch (e: Throwable) {
            Timber.w(e, "Cannot show Suggestions")
        }
    }

    // Only a location search with a description produces a model, fetched by its location codes.
    // Any other search type maps to null, which clears the module.
    private suspend fun showGeoAdvisorModule(
        view: NewHomeView,
        filter: FilterDomainModel
    ) {
        try {
            val geoAdvisorHomeModuleUiModel =
                (filter.searchType as? FilterSearchType.Locations.WithDescription)?.let { searchType ->
                    getGeoAdvisorUseCase.execute(searchType.locationCodes.value).let { geoAdvisorDomainModel ->
                        geoAdvisorHomeModuleUiMapper.map(geoAdvisorDomainModel)
                    }
                }
            // Reads the sheet again after the suspending fetch, so values written during the wait
            // are kept in the copy.
            view.bottomSheet.asLoaded().run {
                view.bottomSheet = copy(geoAdvisor = geoAdvisorHomeModuleUiModel)
            }
        } catch (e: Throwable) {
            // On failure, whatever geoAdvisor the sheet already had stays in place.
            Timber.w(e, "Cannot show GeoAdvisor Module")
        }
    }

    // The static posts are only shown when the app language is Spanish
    private suspend fun showStaticLantevexLife(view: NewHomeView) {
        // The language is loaded by suspending, not by holding the thread. Any failure or a null
        // language ends this step with no posts. A non-Spanish language also returns early,
        // leaving any lantevexLife already in the sheet untouched.
        val language = kotlin.runCatching {
            // runCatching plus getOrNull makes any thrown error and a null language take the same
            // early return.
            getLanguageUseCase.load()
        }.getOrNull() ?: return
        // The languages are compared by language code, not by object identity.
        if (language.languageCode != LantevexLanguage.SPANISH.languageCode) return

        // Every refresh writes the same four fixed posts in this order. The view reports a tapped
        // post together with its index back to onLantevexLifePostPressed.
        view.bottomSheet = view.bottomSheet.asLoaded().copy(
            lantevexLife = LantevexLifeUiModel(
                posts = listOf(
                    LantevexLifePost(
                        title = "¿Qué gastos tendré que pagar siendo propietario de una vivienda?",
                        category = "COMPRAVENTA",
                        imageUrl = "https://cdn.portal.example/life/wp-content/uploads/2022/02/gastos-propietario-vivienda-1024x370.jpg",
                        postUrl = "https://www.portal.example/life/compraventa/que-gastos-que-tendre-que-pagar-siendo-propietario-de-una-vivienda/"
                    ),
                    LantevexLifePost(
                        title = "Las 10 cosas que hay que saber de un contrato de alquiler",
                        category = "ALQUILER",
                        imageUrl = "https://cdn.portal.example/life/wp-content/uploads/2018/08/contrato-alquiler.jpg",
                        postUrl = "https://www.portal.example/life/alquiler/hay-saber-contrato-alquiler/"
                    ),
                    LantevexLifePost(
                        title = "Calcular gastos al comprar una casa",
                        category = "CALCULADORAS",
                        imageUrl = "https://cdn.portal.example/life/wp-content/uploads/2021/12/calcular-gastos-al-comprar-casa.jpg",
                        postUrl = "https://www.portal.example/life/calculadora/calculadora-gastos-comprar-casa/"
                    ),
                    LantevexLifePost(
                        title = "Ebook – Documentos e información que debes tener para poner tu piso en venta",
                        category = "COMPRAVENTA",
                        imageUrl = "https://cdn.portal.example/life/wp-content/uploads/2022/02/Ebook-documentos-para-poner-en-venta-tu-piso.png",
                        postUrl = "https://www.portal.example/life/ebook-gratis/documentos-e-informacion-que-debes-tener-para-poner-tu-piso-en-venta/"
                    )
                )
            )
        )
    }

    fun trackHome() {
        homeTracker.trackHomeViewed()
    }

    // Callers can pass false to navigate without sending the click event. By default the click is
    // tracked.
    fun onNavigateToPta(trackPtaClicked: Boolean = true) {
        if (trackPtaClicked) homeTracker.trackPtaClicked()
        newHomeNavigator.goToPta()
    }

    fun onNavigateToGeoAdvisor() {
        newHomeNavigator.goToGeoAdvisor()
    }

    // Navigates only when the sheet is loaded and holds a geo-advisor module with non-null
    // combinedLocations. Otherwise the tap does nothing.
    fun onNavigateToGeoAdvisorDetail() {
        view?.bottomSheet
            ?.asLoadedOrNull()
            ?.geoAdvisor
            ?.combinedLocations
            ?.let { newHomeNavigator.goToGeoAdvisorDetail(it) }
    }

    // Like the other navigation handlers, this tracks the click before navigating, so the event is
    // sent even if navigation fails.
    fun onNavigateToValuationTool() {
        homeTracker.trackValuationToolClicked()
        newHomeNavigator.goToValuationTool()
    }

    fun onNavigateToSellWithAgency() {
        homeTracker.trackSellWithAgencyClicked()
        newHomeNavigator.goToSellWithAgency()
    }

    // With an empty location bar the suggest screen opens with no filters applied. Otherwise the
    // filters for the chosen query type are applied first, and the search is tracked and the list
    // opened only after that succeeds.
    fun onSearchPressed(type: QueryType) {
        view?.run {
            if (locationBarText.isEmpty()) newHomeNavigator.goToSuggest() else {
                applyFiltersAndThen(type) {
                    homeTracker.trackSearchClicked()
                    newHomeNavigator.goToProperties()
                }
            }
        }
    }

    // Always applies the filters for the chosen query type before opening suggest. If that fails,
    // the user stays on home and sees an error.
    fun onSearchBoxPressed(type: QueryType) {
        applyFiltersAndThen(type) { newHomeNavigator.goToSuggest() }
    }

    // On failure the view shows a generic error and it is tracked. Every view call is null-safe
    // because the view may detach while the position loads.
    fun onLocationRequested() {
        launch {
            runCatching {
                val myPosition = getMyPositionUseCase.getMyPosition()
                view?.updateLocation(myPosition.description)
            }.onFailure {
                view?.showGenericError()
                homeTracker.trackGenericError()
            }
        }
    }

    // Returns exactly what homeNavigation.navigate returns. onFirstLoad passes a null referrer.
    fun redirect(
        intent: Intent,
        referrer: String?
    ): Boolean = homeNavigation.navigate(intent, referrer)

    // block runs inside the same runCatching right after applyFilters, so an exception from block
    // itself is also logged and shown as a filter error. Filters are always built with
    // FilterConstructionType.All.
    private fun applyFiltersAndThen(type: QueryType, block: () -> Unit) {
        launch {
            runCatching {
                applyHomeFiltersUseCase.applyFilters(type.mapToOfferType(), FilterConstructionType.All)
                block.invoke()
            }.onFailure {
                Timber.e(it, "Error when applying filters @ home")
                view?.showGenericError()
                homeTracker.trackGenericError()
            }
        }
    }

    // Maps each QueryType to exactly one offer type.
    private fun QueryType.mapToOfferType(): OfferType = when (this) {
        QueryType.BUY -> OfferType.Sale
        QueryType.RENT -> OfferType.Rent
        QueryType.SHARE -> OfferType.Share
    }

    // This is not a strict inverse of mapToOfferType. RentWithOptionToBuy and every HolidayRental
    // subtype become RENT, Share becomes SHARE, and Sale or any other type becomes BUY. For
    // example, RentWithOptionToBuy maps to RENT, and RENT maps back to Rent.
    internal fun OfferType.mapToQueryType(): QueryType = when {
        this == OfferType.Share -> QueryType.SHARE
        this is OfferType.HolidayRental || this == OfferType.Rent || this == OfferType.RentWithOptionToBuy -> QueryType.RENT
        else -> QueryType.BUY
    }

    fun onEnterLantevexPressed() {
        homeTracker.trackRegisterClicked()
        newHomeNavigator.goToRegister()
    }

    internal fun trackRegisterSocialComponentShown() {
        homeTracker.trackRegisterSocialComponentShown()
    }

    // The tapped position is stored in the properties use case before navigation. The detail
    // screen can then work from the same list position.
    fun onPropertyPressed(index: Int, propertyKey: PropertyKeyPresentationModel) {
        homeTracker.trackLastSearchPropertyClicked(
            RecommenderTrackingModel(index, propertyKey.propertyId, propertyKey.offerType.trackingName)
        )
        getPropertiesUseCase.setCurrentIndex(index)
        newHomeNavigator.goToPropertyDetail(propertyKey)
    }

    // A null addId only skips tracking. Navigation still happens, using the recommendation id from
    // the last successful load.
    fun onPropertySuggestionPressed(index: Int, addId: String?, offerType: OfferType) {
        addId?.let {
            homeTracker.trackRecommendedPropertyClicked(
                RecommenderTrackingModel(index, it, offerType.trackingName)
            )
        }
        getRecommendationsUseCase.setCurrentIndex(index)
        newHomeNavigator.goToRecommendedPropertyDetail(currentRecommendationId)
    }

    // Rebuilds the model as UnSelected, keeping the key and the tracking data. Both sections then
    // show it unselected, and the empty-assignation feedback appears.
    fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        onChangeStatusFavorite(
            FavoriteIconButtonUiModel.UnSelected(
                propertyKey = favoriteIconButtonUiModel.propertyKey,
                favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack
            )
        )
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        newHomeNavigator.goToFavoritePartialRemove(arguments)
    }

    // Updates the favorite in both sections. The feedback appears only when the new state is
    // unselected.
    fun onChangeStatusFavorite(viewModel: FavoriteIconButtonUiModel) {
        view?.refreshFavoriteStateOfLatestSearch(viewModel)
        view?.refreshFavoriteStateOfSuggestions(viewModel)

        if (!viewModel.isSelected) {
            view?.showFavoriteEmptyAssignationFeedback()
        }
    }

    fun onAddPropertyFavoritePressed(viewModel: FavoriteIconButtonUiModel) {
        iconFavoritePresenter.onClickFavorite(viewModel)
        // Stored only while logged out, so onLoggedInSuccess can repeat the add after a login.
        launch {
            // The login check runs in a coroutine, so the action is stored after onClickFavorite
            // has already been called.
            if (!isUserLoggedUseCase.userIsLogged()) {
                pendingAfterLoginAction = AfterLoginAction.Favorite(viewModel)
            }
        }
    }

    // Removal never stores a pending action, so nothing is replayed after login.
    fun onRemovePropertyFavoritePressed(viewModel: FavoriteIconButtonUiModel) {
        iconFavoritePresenter.onClickFavorite(viewModel)
    }

    // The share argument is built from the generic sharing text and the title of the shared item.
    fun onSharePressed(iconShare: PropertyIconSharePresentationModel) {
        newHomeNavigator.goToShare(
            shareArgument = ShareArgument(
                iconShare.genericSharing.text,
                iconShare.title
            )
        )
    }

    // Changes the sheet only when both the sheet and its latestSearch return non-null from
    // asLoadedOrNull. Skeleton or absent sections are left untouched.
    private fun NewHomeView.refreshFavoriteStateOfLatestSearch(viewModel: FavoriteIconButtonUiModel) {
        this.bottomSheet.asLoadedOrNull()?.let { loadedBottomSheet ->
            loadedBottomSheet.latestSearch?.asLoadedOrNull()?.let {
                bottomSheet = loadedBottomSheet.copy(
                    latestSearch = it.withFavoriteChanged(viewModel)
                )
            }
        }
    }

    // Follows the same rule as the latest-search variant, but for the suggestions section.
    private fun NewHomeView.refreshFavoriteStateOfSuggestions(viewModel: FavoriteIconButtonUiModel) {
        this.bottomSheet.asLoadedOrNull()?.let { loadedBottomSheet ->
            loadedBottomSheet.suggestions?.asLoadedOrNull()?.let {
                bottomSheet = loadedBottomSheet.copy(
                    suggestions = it.withFavoriteChanged(viewModel)
                )
            }
        }
    }

    // Opens the properties list directly. Unlike onSearchPressed, it applies no home filters
    // first.
    fun onLastSearchSeeMorePressed() {
        newHomeNavigator.goToProperties()
    }

    // Reverts the favorite state only in the latest-search section. Suggestions are not touched.
    // Without a view, nothing happens.
    fun onErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        val view = view ?: return
        view.bottomSheet.asLoadedOrNull()?.let { loadedBottomSheet ->
            loadedBottomSheet.latestSearch?.asLoadedOrNull()?.let {
                view.bottomSheet = loadedBottomSheet.copy(
                    latestSearch = it.withFavoriteChanged(
                        favoriteIconButtonUiModel
                    )
                )
            }
        }
    }

    // Reverts the latest-search section with the model it is given, the same way
    // onErrorAddingFavorite does.
    fun onErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        val view = view ?: return
        view.bottomSheet.asLoadedOrNull()?.let { loadedBottomSheet ->
            loadedBottomSheet.latestSearch?.asLoadedOrNull()?.let {
                view.bottomSheet = loadedBottomSheet.copy(
                    latestSearch = it.withFavoriteChanged(
                        favoriteIconButtonUiModel
                    )
                )
            }
        }
    }

    fun onLoggedInSuccess() {
        // Without a pending action, a login changes nothing here.
        pendingAfterLoginAction?.let {
            pendingAfterLoginAction = null
            // The pending action is cleared before it is replayed. Replaying a favorite calls
            // onAddPropertyFavoritePressed, which stores nothing now that the user is logged in.
            when (it) {
                is AfterLoginAction.Favorite -> onAddPropertyFavoritePressed(it.favoriteIconButtonUiModel)
                // Replaying the alert reads the latest search again, so it uses whatever search is
                // most recent at that moment.
                AfterLoginAction.CreateLastSearchAlert -> onCreateLastSearchAlert()
            }
        }
    }

    fun onLantevexLifePostPressed(post: LantevexLifePost, positionIndex: Int) {
        // The zero-based index is sent as one-based, so the first post (index 0) is tracked as
        // position 1.
        homeTracker.trackLantevexLifePostPressed(positionIndex + 1, post.title)
        newHomeNavigator.openUrl(post.postUrl)
    }

    fun onLantevexLifeSeeMorePressed() {
        homeTracker.trackLantevexLifeSeeMorePressed()
        // The tracking call comes before the try, so the click is recorded even when opening the
        // URL throws and the error is shown.
        try {
            newHomeNavigator.openUrl(url = "https://www.portal.example/life/")
        } catch (e: Throwable) {
            view?.showGenericError()
        }
    }

    // With no saved search, nothing happens. A logged-out user is sent to register, and the alert
    // request is stored for replay after login.
    fun onCreateLastSearchAlert() {
        launch {
            val lastSearch = getLatestSearchesUseCase.getMostRecentSearch(PageSize(1)) ?: return@launch
            if (!isUserLoggedUseCase.userIsLogged()) {
                pendingAfterLoginAction = AfterLoginAction.CreateLastSearchAlert
                newHomeNavigator.goToRegister(9234)
                return@launch
            }
            // Unlike showLatestSearch, the saved filter is used here as stored, without forcing
            // NEWEST sorting. The number of properties returned is passed into the alert
            // arguments.
            val propertiesCollection = getPropertiesUseCase.getPropertiesForListView(
                propertiesRequestDomainModel = PropertiesRequestDomainModel.Standard(propertiesIndex = PropertiesIndex.First),
                lastSearch.filter
            )
            val properties = propertiesCollection.searchItemDomainModel.getProperties()
            try {
                val arguments = CreateAlertUseCase.Arguments(properties.size, true)
                // addDemand returns a pair. Its first value is the alert id and its second the
                // alert hash id for the confirmation screen, and tracking happens before
                // navigation.
                createAlertUseCase.addDemand(arguments).let {
                    trackAlertAdded(lastSearch.filter)
                    navToPostCreatedAlert(it.first, it.second)
                }
            } catch (ex: CreateDemandError) {
                view?.showGenericError()
                Timber.e(ex)
            }
        }
    }

    // The tracked type comes from the filter's search type with the HOME icon type, and the
    // location is always the homepage.
    private fun trackAlertAdded(filter: FilterDomainModel) {
        homeTracker.trackAlertAdded(
            AlertAddedTrackModel(
                type = propertyAlertTypeMapper.map(filter.searchType, IconCreateAlertViewModel.Type.HOME),
                offerType = filter.offerType.trackingName,
                locationType = PageType.HOMEPAGE.toString()
            )
        )
    }

    // The confirmation screen always gets the homepage as source and "HOME" as alert type.
    private fun navToPostCreatedAlert(alertId: String, alertHashId: String) {
        val arguments = PostCreatedAlertArguments(
            alertId = alertId,
            fromScreen = PageType.HOMEPAGE.toString(),
            typeAlert = "HOME",
            alertHashId = alertHashId
        )
        newHomeNavigator.goToPostCreatedAlert(arguments)
    }

    // Sealed, so the when in onLoggedInSuccess has to cover every subtype, and a new subtype must
    // be handled there.
    sealed interface AfterLoginAction {

        /**
         * Carries the favorite model so that the same add can be repeated after login.
         */
        data class Favorite(val favoriteIconButtonUiModel: FavoriteIconButtonUiModel) : AfterLoginAction

        /**
         * Needs no data, because the replay reads the latest search again.
         */
        data object CreateLastSearchAlert : AfterLoginAction
    }
}
