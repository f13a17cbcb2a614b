/*
 * Drives the home screen. onFirstLoad may hand the launch intent to navigation, migrates the user
 * id and checks whether the user's email is validated. onStart fills the search box and builds a
 * single Loaded state from the most recent search, the recommendations, the geo advisor module and
 * the static Lantevex Life posts. onResume may attempt a Google One Tap auto-login. Three fields
 * carry state between calls: redirected (set in onFirstLoad, read on start, cleared on resume),
 * pendingAfterLoginAction (queued while logged out, replayed by onLoggedInSuccess) and
 * currentRecommendationId (set when suggestions load, read when a suggestion is tapped).
 */
package com.fenlelia.lantevex.home.presentation.view.viewmodel

import android.content.Intent
import android.os.Build

import arrow.core.Either

import com.fenlelia.lantevex.account.domain.model.AutoLoginCredentialsDomainModel
import com.fenlelia.lantevex.account.domain.model.LoadAccountResultDomainModel
import com.fenlelia.lantevex.account.domain.model.SocialLoginProvider
import com.fenlelia.lantevex.account.domain.model.throwable.InvalidLoginOrPasswordThrowable
import com.fenlelia.lantevex.account.domain.usecase.GetExtendedUserProfileUseCase
import com.fenlelia.lantevex.account.domain.usecase.GetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.account.domain.usecase.LoginServiceApplication
import com.fenlelia.lantevex.account.domain.usecase.RetrieveAutoLoginAccountUseCase
import com.fenlelia.lantevex.account.domain.usecase.SendValidationEmailUseCase
import com.fenlelia.lantevex.account.domain.usecase.SetGoogleOneTapShownUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAlertUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.home.domain.usecase.ApplyHomeFiltersUseCase
import com.fenlelia.lantevex.home.domain.usecase.GetDraftCompletionPercentageUseCase
import com.fenlelia.lantevex.home.domain.usecase.IsPushNotificationsBottomSheetVisibleUseCase
import com.fenlelia.lantevex.home.domain.usecase.UpdateRequestPushNotificationsLastTimeShownUseCase
import com.fenlelia.lantevex.home.navigation.HomeNavigation
import com.fenlelia.lantevex.home.presentation.tracker.model.RecommenderTrackingModel
import com.fenlelia.lantevex.home.presentation.view.tracker.HomeTracker
import com.fenlelia.lantevex.home.presentation.view.ui.QueryType
import com.fenlelia.lantevex.home.presentation.view.ui.components.LantevexLifePost
import com.fenlelia.lantevex.home.presentation.view.ui.components.LantevexLifeUiModel
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.FinishDraftUiModel
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.FinishDraftUiModelMapper
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.GeoAdvisorHomeModuleUiMapper
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.LatestSearchPropertiesDomainViewMapper
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.SuggestionsDomainViewMapper
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.GoToPostCreatedAlert
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.GoToProperties
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.GoToRecommendedPropertyDetail
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.GoToRegister
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.GoToSuggestedProperties
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.OnErrorAddingFavorite
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.OnErrorRemovingFavorite
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.OnValidationEmailError
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.OnValidationEmailSent
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.RefreshFavoriteState
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.ShowCredentialManagerError
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.ShowDraftPercentage
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.ShowGenericError
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.ShowPushNotificationsBottomSheet
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.ShowValidateEmailBanner
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeSideEffect.UpdateLocation
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeState.Loaded
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeState.ShowAcceptRegistrationConsents
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeState.ShowFacebookEmailWarning
import com.fenlelia.lantevex.home.ui.components.model.GeoAdvisorSectionUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.abtestingbase.feature.DraftAbandonmentHomeFeature
import com.zalsafen.lantevex.abtestingbase.feature.MovePushesConsentFeature
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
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
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.language.domain.model.LantevexLanguage
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.GetPropertiesUseCase
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAlertTypeMapper
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.recommender.domain.usecase.GetRecommendationsUseCase
import com.zalsafen.lantevex.suggest.domain.usecase.GetMyPositionUseCase
import com.zalsafen.lantevex.tracking.model.EventUser.SignedIn.Social.ErrorReason
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase

import timber.log.Timber

/**
 * Screen content is published with emitSuccess as HomeState values, such as Loaded or the consent
 * and warning screens. One-shot events such as navigation, banners and errors go out through
 * emitSideEffect as HomeSideEffect values. Most public methods start their work in a coroutine
 * with launch and return at once.
 */
@Suppress("LongParameterList")
class HomeViewModel(
    private val homeTracker: HomeTracker,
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
    private val getExtendedUserProfileUseCase: GetExtendedUserProfileUseCase,
    private val sendValidationEmailUseCase: SendValidationEmailUseCase,
    private val movePushesConsentFeature: MovePushesConsentFeature,
    private val isPushNotificationsBottomSheetVisibleUseCase: IsPushNotificationsBottomSheetVisibleUseCase,
    private val updateRequestPushNotificationsLastTimeShownUseCase: UpdateRequestPushNotificationsLastTimeShownUseCase
) : BaseViewModel<Nothing, HomeSideEffect, HomeState>() {

    // Holds at most one action to replay after login. It is set by onAddPropertyFavoritePressed or
    // onCreateLastSearchAlert when the user is not logged in, and it is read and cleared only in
    // onLoggedInSuccess.
    private var pendingAfterLoginAction: AfterLoginAction? = null
    // Is true only when onFirstLoad received isRedirect and homeNavigation.navigate returned true.
    // While it is true, onStartBody skips the search box and the draft lookup, and
    // refreshBottomSheet passes it to getPropertiesForListView. onResume resets it to false.
    private var redirected: Boolean = false
    // Is assigned only when getRecommendations succeeds in showSuggestions. If
    // onPropertySuggestionPressed reads it before any successful load, Kotlin throws
    // UninitializedPropertyAccessException.
    private lateinit var currentRecommendationId: String

    // All steps run in order inside one coroutine. The optional redirect comes first, then the
    // user id migration, then the profile check. An unvalidated email is tracked and shows the
    // validation banner. A logged-out user produces no event at all, and any other profile failure
    // shows the generic error.
    fun onFirstLoad(isRedirect: Boolean, intent: Intent) {
        launch {
            // Because && short-circuits, navigation is attempted only when isRedirect is true, and
            // it is called with a null referrer.
            redirected = isRedirect && redirect(intent, null)
            migrateUserIdIfNeededUseCase.migrateUserIfNeeded()
            when (val userProfile = getExtendedUserProfileUseCase.getExtendedUserProfile()) {
                is Either.Right -> {
                    if (!userProfile.value.isEmailValidated) {
                        homeTracker.trackEmailValidationReminderShowed("email_validation_notification")
                        emitSideEffect(ShowValidateEmailBanner)
                    }
                }
                is Either.Left -> {
                    val throwable = userProfile.value
                    // Being logged out is an expected outcome here, so it is not reported as an
                    // error.
                    if (throwable !is UserNoLoggedThrowable) {
                        emitSideEffect(ShowGenericError)
                    }
                }
            }
        }
    }

    // Always emits the side effect, carrying either true or false. The three checks short-circuit:
    // below API 33 (TIRAMISU), or with the feature disabled, the visibility use case is never
    // called.
    fun shouldShowPushNotificationsPermissions() {
        launch {
            val shouldShowBottomSheet = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                movePushesConsentFeature.isEnabled() &&
                isPushNotificationsBottomSheetVisibleUseCase.execute()
            emitSideEffect(ShowPushNotificationsBottomSheet(shouldShowBottomSheet))
        }
    }

    // Only records the time through the use case; it emits nothing.
    fun updateRequestNotificationsPermissionsLastTimeShown() {
        launch {
            updateRequestPushNotificationsLastTimeShownUseCase.execute()
        }
    }

    fun onStart() {
        launch {
            // onResume wraps its work in a trace with the same "HomeInteractivity" name. Here the
            // trace spans both the search box update and the whole section refresh.
            performanceWrapper.trace("HomeInteractivity") {
                // The search box shows the stored search; the draft lookup that this starts
                // launches its own coroutine, so it does not delay the refresh below.
                onStartBody()
                // Login benefits are always off on start. The Lantevex Life section is included
                // only for Spanish.
                refreshBottomSheet(showLoginBenefits = false, lantevexLifeSection = showStaticLantevexLife())
            }
        }
    }

    private suspend fun onStartBody() {
        // The home view is tracked on every start, even when the redirect check below returns
        // early.
        trackHome()

        if (redirected) return

        val filterModel = getFilterUseCase.getFilter()

        // mapToQueryType folds the stored offer type into one of the three search tabs.
        val offerType = mapToQueryType(filterModel.offerType)
        // The default whole-Spain location gives an empty description, so the box shows no
        // location text. Every other search type is described by the mapper.
        val searchTypeDescription =
            if (filterModel.searchType != FilterSearchType.Locations.DefaultSpain) {
                filterSearchTypeDescriptionDomainViewMapper.map(filterModel.searchType)
            } else {
                ""
            }

        emitSideEffect(HomeSideEffect.UpdateSearchBox(offerType, searchTypeDescription))

        maybeShowDraftAbandonmentPercentage()
    }

    // The feature flag is read synchronously, and the lookup runs in a separate coroutine. Empty
    // emits nothing. Percentage emits the mapped draft model and then tracks the raw percentage.
    private fun maybeShowDraftAbandonmentPercentage() {
        if (draftAbandonmentHomeFeature.isEnabled()) {
            launch {
                when (
                    val result =
                        getDraftCompletionPercentageUseCase.execute()
                ) {
                    is GetDraftCompletionPercentageUseCase.CompletionPercentage.Empty -> {
                        // No show draft component
                    }
                    is GetDraftCompletionPercentageUseCase.CompletionPercentage.Percentage -> {
                        emitSideEffect(ShowDraftPercentage(finishDraftUiModelMapper.map(result)))
                        homeTracker.trackComponentEditPTADraftShowed(result.percentage)
                    }
                }
            }
        }
    }

    fun onResume() {
        // The flag is cleared synchronously, before the coroutine starts. If this runs after
        // onStart, the redirect affected only that first start, and later starts refresh normally.
        if (redirected) redirected = false
        launch {
            performanceWrapper.trace("HomeInteractivity") {
                // One Tap is attempted only for logged-out users who have not had it shown yet;
                // see shouldShowGoogleOneTap.
                if (shouldShowGoogleOneTap()) {
                    launchGoogleOneTap()
                }
            }
        }
    }

    // Builds the whole Loaded state and emits it once. If there is no recent search, the
    // properties, the latest-search section and the geo advisor section are all null. Suggestions
    // are still loaded in that case.
    private suspend fun refreshBottomSheet(
        showLoginBenefits: Boolean,
        lantevexLifeSection: LantevexLifeUiModel?
    ) {
        // PageSize(1) asks for just the single most recent search.
        val latestSearch = getLatestSearchesUseCase.getMostRecentSearch(PageSize(1))

        val propertiesDomainModel = latestSearch?.run {
            // Only the first page of results is requested, with the stored filter re-sorted by
            // NEWEST, and redirected is passed along.
            val request = PropertiesRequestDomainModel.Standard(PropertiesIndex.First)
            val filterDomainModel = latestSearch.filter.copy(sort = FilterSortBy.NEWEST)
            getPropertiesUseCase.getPropertiesForListView(request, filterDomainModel, redirected)
        }

        val showLatestSearch = latestSearch?.let {
            showLatestSearch(it, propertiesDomainModel)
        }
        // Suggestions do not depend on the latest search, so they load even when it is null.
        val showSuggestions = showSuggestions()
        val showGeoAdvisor = latestSearch?.let {
            // The ratings model only serves as a presence check here. The module is fetched
            // separately by showGeoAdvisorModule, using the latest search's filter.
            propertiesDomainModel?.geoAdvisorRatingsModel?.let {
                val searchDomainModel = latestSearch.filter.copy(sort = FilterSortBy.NEWEST)
                showGeoAdvisorModule(searchDomainModel)
            }
        }

        emitSuccess(
            Loaded(
                showLoginBenefits = showLoginBenefits,
                latestSearchSection = showLatestSearch,
                suggestionsSection = showSuggestions,
                lantevexLifeSection = lantevexLifeSection,
                geoAdvisorSection = showGeoAdvisor
            )
        )
    }

    // GoogleOneTap features
    private suspend fun shouldShowGoogleOneTap(): Boolean {
        // A logged-in user never gets One Tap. Otherwise it is offered only while the use case
        // reports that it has not been shown.
        if (isUserLoggedUseCase.userIsLogged()) return false
        return !getGoogleOneTapShownUseCase.execute()
    }

    // Only an Ok result leads to a login attempt. The selector-shown, detached, cancelled and
    // multiple-selection outcomes are ignored. Any Exception thrown here or by doLogin is logged
    // and does not reach the UI.
    private suspend fun launchGoogleOneTap() {
        try {
            when (val result = retrieveAutoLoginAccountUseCase.execute()) {
                is LoadAccountResultDomainModel.Ok -> doLogin(result.account)
                is LoadAccountResultDomainModel.Error -> {
                    // error() throws IllegalStateException with the result message. The catch
                    // below logs it, so an Error result only ends up as a log entry.
                    error(result.message)
                }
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

    // A successful login is only tracked; it emits no state. Each failure is tracked with its own
    // ErrorReason. A pending registration switches the screen to the consents state, and invalid
    // credentials show the credential error for that email.
    private suspend fun doLogin(autoLoginCredentialsDomainModel: AutoLoginCredentialsDomainModel) {
        when (
            val result = loginServiceApplication.doLogin(
                email = autoLoginCredentialsDomainModel.email,
                password = autoLoginCredentialsDomainModel.password
            )
        ) {
            is Either.Right -> {
                homeTracker.trackGoogleOneTapLoginSuccess(result.value.userId)
            }
            is Either.Left -> {
                when (val exception = result.value) {
                    is AccountPendingRegistrationException -> {
                        // This is a state, not a side effect, so it replaces the Loaded content.
                        // It carries the uid and regToken from the exception and the
                        // GOOGLE_ONE_TAP provider name.
                        emitSuccess(
                            ShowAcceptRegistrationConsents(
                                uid = exception.uid,
                                regToken = exception.regToken,
                                providerName = SocialLoginProvider.GOOGLE_ONE_TAP.providerName,
                                newUser = exception.isNewUser
                            )
                        )
                        homeTracker.trackLoginWithGoogleOneTapFailed(ErrorReason.NEED_ACCEPT_CONSENTS)
                    }
                    is InvalidLoginOrPasswordThrowable -> {
                        homeTracker.trackLoginWithGoogleOneTapFailed(ErrorReason.PASSWORD_OR_EMAIL)
                        emitSideEffect(
                            ShowCredentialManagerError(autoLoginCredentialsDomainModel.email)
                        )
                    }
                    else -> {
                        homeTracker.trackLoginWithGoogleOneTapFailed(ErrorReason.GOOGLE_ONE_TAP_CREDENTIALS)
                    }
                }
            }
        }
    }
    // GoogleOneTap features: End

    private fun showLatestSearch(
        latestSearch: SearchDomainModel,
        propertiesForListView: PropertiesDomainModel?
    ): MiniPropertiesSectionUiModel? {
        // The load is tracked whenever a latest search exists, even when the method then returns
        // null because there are no properties.
        homeTracker.trackRecommenderLastSearchLoaded()
        // The mapper receives the same NEWEST-sorted filter that refreshBottomSheet used for the
        // fetch, so the section matches the listed order.
        val filterDomainModel = latestSearch.filter.copy(sort = FilterSortBy.NEWEST)
        return when (
            val searchDomainModel =
                propertiesForListView?.searchItemDomainModel
        ) {
            // No properties
            null -> null
            else -> if (searchDomainModel.isEmpty()) {
                null
            } else {
                // Alert creation is offered in the section only for searches that pass
                // isAlertCreationAllowed.
                val properties = searchDomainModel.getProperties()
                latestSearchPropertiesDomainViewMapper.map(
                    filterDomainModel,
                    properties,
                    isAlertCreationAllowed(filterDomainModel.searchType)
                )
            }
        }
    }

    // Always asks for page 1 with index 0. Any exception becomes an empty list, and an empty list
    // gives a null section. On failure currentRecommendationId keeps its previous value, or stays
    // uninitialized.
    private suspend fun showSuggestions(): MiniPropertiesSectionUiModel? {
        val properties = try {
            val recommendedProperties = getRecommendationsUseCase.getRecommendations(
                page = 1,
                indexSelected = 0
            )
            currentRecommendationId = recommendedProperties.recommendationId
            recommendedProperties.properties
        } catch (e: Exception) {
            emptyList<PropertyItemDomainModel>()
        }
        return when {
            properties.isEmpty() -> {
                null
            }
            else -> {
                // Only a non-empty recommendation list is tracked.
                homeTracker.trackRecommenderSimilarAdsLoaded()
                suggestionsDomainViewMapper.map(properties)
            }
        }
    }

    // Only a location search with a description qualifies. Its level id must be at least the id of
    // LocationLevel.MUNICIPALITY; a level whose id equals that id passes. Default Spain and all
    // non-location search types return false.
    private fun isAlertCreationAllowed(searchType: FilterSearchType): Boolean =
        when (searchType) {
            is FilterSearchType.Locations.WithDescription -> {
                searchType.locationLevel.locationLevel.id >= LocationLevel.MUNICIPALITY.id
            }
            else -> {
                false
            }
        }

    // Only location searches with a description get the module. Their location codes are passed to
    // the use case as the hierarchy. Exceptions from the use case are not caught here and
    // propagate into refreshBottomSheet.
    private suspend fun showGeoAdvisorModule(filterDomainModel: FilterDomainModel): GeoAdvisorSectionUiModel? = when (
        val searchType = filterDomainModel.searchType
    ) {
        // Show module
        is FilterSearchType.Locations.WithDescription -> {
            val hierarchy = searchType.locationCodes.value
            val geoAdvisor = getGeoAdvisorUseCase.execute(hierarchy)
            geoAdvisorHomeModuleUiMapper.map(geoAdvisor)
        }

        // No show module
        else -> {
            null
        }
    }

    // Returns four fixed posts, written in Spanish. Their list order gives the positionIndex that
    // trackLantevexLifePostPressed later reports.
    private suspend fun showStaticLantevexLife(): LantevexLifeUiModel? {
        // The language is loaded by suspending, not by holding the thread. Any failure or a null
        // language hides the section.
        val language = runCatching { getLanguageUseCase.load() }.getOrNull() ?: return null

        // Compares language codes, so any language whose code differs from Spanish's gets no
        // section.
        if (language.languageCode != LantevexLanguage.SPANISH.getLanguageCode()) return null

        return LantevexLifeUiModel(
            listOf(
                LantevexLifePost(
                    title = "¿Qué gastos tendré que pagar siendo propietario de una vivienda?",
                    subtitle = "COMPRAVENTA",
                    imageUrl = "https://static.realestate.example/statics/img/home_life_news_1.png",
                    postUrl = "https://www.realestate.example/life/compraventa/que-gastos-que-tendre-que-pagar-siendo-propietario-de-una-vivienda/"
                ),
                LantevexLifePost(
                    title = "Las 10 cosas que hay que saber de un contrato de alquiler",
                    subtitle = "ALQUILER",
                    imageUrl = "https://static.realestate.example/statics/img/home_life_news_2.png",
                    postUrl = "https://www.realestate.example/life/alquiler/hay-saber-contrato-alquiler/"
                ),
                LantevexLifePost(
                    title = "Calcular gastos al comprar una casa",
                    subtitle = "CALCULADORAS",
                    imageUrl = "https://static.realestate.example/statics/img/home_life_news_3.png",
                    postUrl = "https://www.realestate.example/life/calculadora/calculadora-gastos-comprar-casa/"
                ),
                LantevexLifePost(
                    title = "Ebook – Documentos e información que debes tener para poner tu piso en venta",
                    subtitle = "COMPRAVENTA",
                    imageUrl = "https://static.realestate.example/statics/img/home_life_news_4.png",
                    postUrl = "https://www.realestate.example/life/ebook-gratis/documentos-e-informacion-que-debes-tener-para-poner-tu-piso-en-venta/"
                )
            )
        )
    }

    // Also called from onStartBody, so each start records one home view.
    fun trackHome() {
        homeTracker.trackHomeViewed()
    }

    fun trackNavigateToPta() {
        homeTracker.trackPtaClicked()
    }

    fun trackNavigateToValuationTool() {
        homeTracker.trackValuationToolClicked()
    }

    fun trackNavigateToSellWithAgency() {
        homeTracker.trackSellWithAgencyClicked()
    }

    // type is an index into QueryType.entries; an index out of range throws before any coroutine
    // starts. The tracking and GoToProperties run only after the filters were applied without
    // error.
    fun onSearchPressed(type: Int) {
        applyFiltersAndThen(type = QueryType.entries[type]) {
            trackSearchClicked(type)
            emitSideEffect(GoToProperties)
        }
    }

    // The filter is read after applyFilters has run, so the tracked category reflects the filter
    // that was just applied. The tracking runs in its own coroutine, so navigation does not wait
    // for it.
    private fun trackSearchClicked(type: Int) {
        launch {
            val filter = getFilterUseCase.getFilter()

            val searchType = mapToOfferType(QueryType.entries[type])

            homeTracker.trackSearchClicked(
                searchType.trackingName,
                filter.categoryType.trackingName
            )
        }
    }

    // Applies the same filters as onSearchPressed but tracks nothing before
    // GoToSuggestedProperties.
    fun onSearchBoxPressed(type: Int) {
        applyFiltersAndThen(type = QueryType.entries[type]) {
            emitSideEffect(GoToSuggestedProperties)
        }
    }

    // The use case both finds the position and updates the filter. Any Throwable shows the generic
    // error and is tracked.
    fun onLocationRequested() {
        launch {
            try {
                val myPosition = getMyPositionUseCase.getMyPositionAndUpdateFilter()
                emitSideEffect(
                    UpdateLocation(
                        myPosition.description
                    )
                )
            } catch (throwable: Throwable) {
                emitSideEffect(ShowGenericError)
                homeTracker.trackGenericError()
            }
        }
    }

    // Returns whatever homeNavigation.navigate reports. onFirstLoad stores that result in
    // redirected.
    fun redirect(intent: Intent, referrer: String?): Boolean {
        return homeNavigation.navigate(intent, referrer)
    }

    // block runs inside the same try, so an exception thrown by block is logged and reported just
    // like a filter failure. Every search uses FilterConstructionType.All.
    private fun applyFiltersAndThen(type: QueryType, block: () -> Unit) {
        launch {
            try {
                val offerType = mapToOfferType(type)
                applyHomeFiltersUseCase.applyFilters(
                    offerTypeSelected = offerType,
                    filterConstructionType = FilterConstructionType.All
                )
                block()
            } catch (e: Throwable) {
                Timber.e(e, "Error when applying filters @ home")
                emitSideEffect(ShowGenericError)
                homeTracker.trackGenericError()
            }
        }
    }

    // The when covers every QueryType value, so adding a value to that enum requires a branch
    // here.
    private fun mapToOfferType(queryType: QueryType): OfferType {
        return when (queryType) {
            QueryType.BUY -> OfferType.Sale
            QueryType.RENT -> OfferType.Rent
            QueryType.SHARE -> OfferType.Share
        }
    }

    fun mapOfferToQueryType(offerType: OfferType) = mapToQueryType(offerType)

    // Examples: Share gives SHARE. Rent, RentWithOptionToBuy or any HolidayRental instance gives
    // RENT. Sale and every other offer type give BUY. HolidayRental is matched with is, the others
    // by equality.
    private fun mapToQueryType(offerType: OfferType): QueryType = when {
        offerType == OfferType.Share -> QueryType.SHARE

        offerType == OfferType.Rent || offerType == OfferType.RentWithOptionToBuy ||
            offerType is OfferType.HolidayRental -> QueryType.RENT

        else -> QueryType.BUY
    }

    fun trackEnterLantevexPressed() {
        homeTracker.trackRegisterClicked()
    }

    private fun trackRegisterSocialComponentShown() {
        homeTracker.trackRegisterSocialComponentShown()
    }

    // Tracks the tap with its index, property id and offer type, then stores the index on the
    // properties use case. No navigation side effect is emitted here.
    fun onPropertyPressed(index: Int, propertyKey: PropertyKeyPresentationModel) {
        homeTracker.trackLastSearchPropertyClicked(
            RecommenderTrackingModel(
                index,
                propertyKey.propertyId,
                propertyKey.offerType.trackingName
            )
        )
        getPropertiesUseCase.setCurrentIndex(index)
    }

    // A null addId skips only the tracking; the index is still stored and navigation still
    // happens. This needs currentRecommendationId to have been set by an earlier successful
    // showSuggestions.
    fun onPropertySuggestionPressed(index: Int, addId: String?, offerType: OfferType) {
        addId?.let {
            homeTracker.trackRecommendedPropertyClicked(
                RecommenderTrackingModel(
                    index,
                    addId,
                    offerType.trackingName
                )
            )
        }
        getRecommendationsUseCase.setCurrentIndex(index)
        emitSideEffect(GoToRecommendedPropertyDetail(currentRecommendationId))
    }

    // Whatever the incoming state, the model becomes UnSelected, keeping its property key and
    // tracking data. It then flows through the same refresh as any other status change.
    fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        onChangeStatusFavorite(
            FavoriteIconButtonUiModel.UnSelected(
                propertyKey = favoriteIconButtonUiModel.propertyKey,
                favoriteIconTrack = favoriteIconButtonUiModel.favoriteIconTrack
            )
        )
    }

    fun onChangeStatusFavorite(viewModel: FavoriteIconButtonUiModel) {
        emitSideEffect(RefreshFavoriteState(viewModel))
    }

    fun onAddPropertyFavoritePressed(viewModel: FavoriteIconButtonUiModel) {
        // The presenter is called at once, whatever the login state. The pending-action check runs
        // afterwards in a coroutine.
        iconFavoritePresenter.onClickFavorite(viewModel)
        // Stored only while logged out, so that onLoggedInSuccess replays the same favorite after
        // the login. Only one pending action is kept, so a later one overwrites it.
        launch {
            if (!isUserLoggedUseCase.userIsLogged()) {
                pendingAfterLoginAction = AfterLoginAction.Favorite(viewModel)
            }
        }
    }

    // Unlike adding, removing a favorite is never queued for replay after login.
    fun onRemovePropertyFavoritePressed(viewModel: FavoriteIconButtonUiModel) {
        iconFavoritePresenter.onClickFavorite(viewModel)
    }

    fun onErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        emitSideEffect(OnErrorAddingFavorite(favoriteIconButtonUiModel))
    }

    fun onErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        emitSideEffect(OnErrorRemovingFavorite(favoriteIconButtonUiModel))
    }

    fun onLoggedInSuccess() {
        // The pending action is read and cleared before dispatch. An action that queues itself
        // again during replay (onCreateLastSearchAlert or onAddPropertyFavoritePressed when the
        // user is still not logged in) keeps its new value instead of losing it to this reset.
        val action = pendingAfterLoginAction
        pendingAfterLoginAction = null
        when (action) {
            is AfterLoginAction.Favorite -> {
                onAddPropertyFavoritePressed(action.favoriteIconButtonUiModel)
            }
            is AfterLoginAction.CreateLastSearchAlert -> {
                onCreateLastSearchAlert()
            }
            // Nothing was pending, so there is nothing to replay.
            null -> {
                return
            }
        }
    }

    fun trackLantevexLifePostPressed(post: LantevexLifePost, positionIndex: Int) {
        // Turns the zero-based position into a one-based one: the first post, at index 0, is
        // tracked as 1.
        homeTracker.trackLantevexLifePostPressed(positionIndex + 1, post.title)
    }

    fun trackLantevexLifeSeeMorePressed() {
        homeTracker.trackLantevexLifeSeeMorePressed()
    }

    // Flow: mark the section as loading, find the latest search, require login, count the first
    // page of results, save the filter, create the alert, then track and navigate. A logged-out
    // user is sent to register, with this action queued so that onLoggedInSuccess calls this
    // method again.
    fun onCreateLastSearchAlert() {
        launch {
            // State before marking the alert as created, restored when the alert can't be created
            val loaded = (_state.value as? BaseViewModel.UiState.Success<*>)?.data as? Loaded
            // Shows the latest-search alert as loading before any network work. The copy captured
            // above is emitted again if no search exists or CreateDemandError is thrown.
            loaded?.let {
                emitSuccess(
                    it.copy(
                        latestSearchSection =
                        it.latestSearchSection?.asLoadedOrNull()?.copy(isAlertLoading = true)
                    )
                )
            }
            // The latest search is fetched again here rather than taken from the current state.
            val lastSearch = getLatestSearchesUseCase.getMostRecentSearch(PageSize(1))
            if (lastSearch == null) {
                loaded?.let {
                    emitSuccess(it)
                }
                return@launch
            }
            if (!isUserLoggedUseCase.userIsLogged()) {
                pendingAfterLoginAction = AfterLoginAction.CreateLastSearchAlert
                // The integer is passed to GoToRegister as it stands.
                emitSideEffect(GoToRegister(9234))
                return@launch
            }

            // Unlike refreshBottomSheet, this fetch uses the stored filter without re-sorting it.
            val propertiesDomainModel = getPropertiesUseCase.getPropertiesForListView(
                PropertiesRequestDomainModel.Standard(PropertiesIndex.First),
                lastSearch.filter
            )
            val searchDomainModel = propertiesDomainModel.searchItemDomainModel
            val items = searchDomainModel.getProperties()

            // Only CreateDemandError is caught here. Failures of the property fetch above happen
            // outside this try, and other exception types are not handled in this method.
            try {
                saveFilterUseCase.saveFilter(lastSearch.filter)
                // Arguments carry only the number of first-page items and the confirmation flag;
                // the filter itself is saved just before this call.
                val result = createAlertUseCase.addDemand(
                    CreateAlertUseCase.Arguments(
                        items.size,
                        userConfirmedCreation = true
                    )
                )
                trackAlertAdded(lastSearch.filter)
                // result.first is passed as the saved search id and result.second as the optional
                // hash id.
                navToPostCreatedAlert(result.first, result.second)
            } catch (error: CreateDemandError) {
                // Restores the state captured before the loading flag was set, so the alert button
                // leaves its loading look.
                loaded?.let {
                    emitSuccess(it)
                }
                emitSideEffect(ShowGenericError)
                Timber.e(error)
            }
        }
    }

    // The alert type comes from the mapper with the HOME type. The transaction type comes from the
    // filter's offer type, and the page is HOMEPAGE.
    private fun trackAlertAdded(filter: FilterDomainModel) {
        homeTracker.trackAlertAdded(
            trackingModel = AlertAddedTrackModel(
                alertType = propertyAlertTypeMapper.map(
                    filter.searchType,
                    IconCreateAlertPresentationModel.Type.HOME
                ),
                transactionType = filter.offerType.trackingName,
                pageType = PageType.HOMEPAGE.toString()
            )
        )
    }

    // The page type is HOMEPAGE and the alert type is the fixed string "HOME". The hash id may be
    // null.
    private fun navToPostCreatedAlert(alertId: String, alertHashId: String?) {
        emitSideEffect(
            GoToPostCreatedAlert(
                PostCreatedAlertArguments(
                    savedSearchId = alertId,
                    pageType = PageType.HOMEPAGE.toString(),
                    alertType = "HOME",
                    savedSearchHashId = alertHashId
                )
            )
        )
    }

    fun trackContinueDraftPressed(draft: FinishDraftUiModel) {
        // progress is scaled to a whole percent, truncated, then clamped to 20..100. Examples:
        // 0.05 gives 5, clamped to 20; 0.456 gives 45; 1.3 gives 130, clamped to 100.
        val progressPercentage = (draft.progress * 100).toInt().coerceIn(
            20,
            100
        )
        homeTracker.trackPTADraftEditButtonClicked(progressPercentage)
    }

    // Emits the same consents state that doLogin emits for One Tap, except that this public entry
    // calls cancelJobs first.
    fun showAcceptRegistrationConsents(uid: String, regToken: String, providerName: String, isNewUser: Boolean) {
        cancelJobs()
        emitSuccess(
            ShowAcceptRegistrationConsents(
                uid = uid,
                regToken = regToken,
                providerName = providerName,
                newUser = isNewUser
            )
        )
    }

    // Like showAcceptRegistrationConsents, it calls cancelJobs before replacing the screen state.
    fun showFacebookEmailError() {
        cancelJobs()
        emitSuccess(ShowFacebookEmailWarning)
    }

    // Binds the view that the presenter drives when onClickFavorite is called from the add and
    // remove handlers.
    fun bindFavoriteIconView(favoriteIconView: FavoriteIconView) {
        iconFavoritePresenter.bindView(favoriteIconView)
    }

    fun onSendEmailClicked() {
        launch {
            // The resend is tracked before the request, so it is recorded whether or not the send
            // succeeds.
            homeTracker.trackEmailValidationResendEmail()
            when (sendValidationEmailUseCase.sendValidationEmail()) {
                is Either.Right -> emitSideEffect(OnValidationEmailSent)
                is Either.Left -> emitSideEffect(OnValidationEmailError)
            }
        }
    }

    fun trackValidateEmailSuccess() {
        homeTracker.trackEmailValidatedSuccess()
    }

    fun trackEmailValidationBannerClosed() {
        homeTracker.trackEmailValidationBannerClosed()
    }

    // Favorite carries the model to replay. CreateLastSearchAlert needs no data, because
    // onCreateLastSearchAlert reads the latest search again.
    sealed interface AfterLoginAction {
        data class Favorite(val favoriteIconButtonUiModel: FavoriteIconButtonUiModel) : AfterLoginAction
        data object CreateLastSearchAlert : AfterLoginAction
    }
}
