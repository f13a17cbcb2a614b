/*
 * Declares the Koin module for the home screen: navigation handlers, the home view model, its
 * router, trackers, mappers and use cases. Objects tied to a screen are factories that take the
 * activity through parametersOf. The view model factory forwards its activity to the
 * HomeNavigation and iconFavoritePresenter definitions, so those are built for the same screen.
 * HomeNavigation is assembled by registering handler after handler, and all of them share one
 * delegate that reports home views to the single HomeTracker. Trackers, mappers and most use cases
 * are singletons, created once on first request.
 */
package com.fenlelia.lantevex.home.infrastructure.di

import android.app.Activity
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.home.animations.LottieDownloader
import com.fenlelia.lantevex.home.data.PushNotificationsBottomSheetShownDiskDataSource
import com.fenlelia.lantevex.home.data.PushNotificationsBottomSheetShownRepository
import com.fenlelia.lantevex.home.domain.usecase.ApplyHomeFiltersUseCase
import com.fenlelia.lantevex.home.domain.usecase.GetDraftCompletionPercentageUseCase
import com.fenlelia.lantevex.home.domain.usecase.IsPushNotificationsBottomSheetVisibleUseCase
import com.fenlelia.lantevex.home.domain.usecase.UpdateRequestPushNotificationsLastTimeShownUseCase
import com.fenlelia.lantevex.home.navigation.HomeNavigation
import com.fenlelia.lantevex.home.navigation.NavigateToAppSettings
import com.fenlelia.lantevex.home.navigation.NavigateToBlog
import com.fenlelia.lantevex.home.navigation.NavigateToDeepLink
import com.fenlelia.lantevex.home.navigation.NavigateToLastSearch
import com.fenlelia.lantevex.home.navigation.NavigateToMessaging
import com.fenlelia.lantevex.home.navigation.NavigateToMyDemands
import com.fenlelia.lantevex.home.navigation.NavigateToMyProperties
import com.fenlelia.lantevex.home.navigation.NavigateToPta
import com.fenlelia.lantevex.home.navigation.NavigateToRecommender
import com.fenlelia.lantevex.home.presentation.navigation.HomeRouterImpl
import com.fenlelia.lantevex.home.presentation.view.tracker.HomeTracker
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.FinishDraftUiModelMapper
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.GeoAdvisorHomeModuleUiMapper
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.LatestSearchPropertiesDomainViewMapper
import com.fenlelia.lantevex.home.presentation.view.ui.model.mapper.SuggestionsDomainViewMapper
import com.fenlelia.lantevex.home.presentation.view.viewmodel.HomeViewModel
import com.fenlelia.lantevex.home.router.HomeRouter
import com.fenlelia.lantevex.home.tracker.MyDemandsTracker
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher
import com.zalsafen.lantevex.deeplink.tracker.DeepLinkTracker
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.messaging.MessagingNavigation
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import com.zalsafen.lantevex.navigation.properties.MapListNavigation
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededInstalledUseCase
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val homeModule: Module = module {
    //Navigation
    factory { (homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate) ->
        NavigateToMyDemands(
            context = androidContext(),
            homeNavigationDelegate = homeNavigationDelegate,
            myDemandsTracker = get(),
            isUserLoggedUseCase = get(),
            marketplaceChannelBuilder = get(),
            notificationHelper = get(),
        )
    }

    // Builds a fresh HomeNavigation for each request, tied to the activity passed in.
    // DeepLinkDispatcher and AndroidNavigator also receive that activity, while every other
    // collaborator is resolved without parameters.
    factory { (appCompatActivity: Activity) ->
        val tracker = get<HomeTracker>()
        val deepLinkDispatcher = get<DeepLinkDispatcher> { parametersOf(appCompatActivity) }
        val referrerDataBuilder = get<ReferrerDataBuilder>()
        val taggingPlanTracker = get<TaggingPlanTracker>()
        val recommenderListNavigation = get<RecommenderListNavigation>()
        val messagingNavigation = get<MessagingNavigation>()
        val preferencesWebViewLauncher = get<PreferencesWebViewLauncher>()
        val myPropertiesNavigation = get<MyPropertiesNavigation>()
        val androidNavigator = get<AndroidNavigator> { parametersOf(appCompatActivity) }
        val getFilterUseCase = get<GetFilterUseCase>()
        val mapListNavigation = get<MapListNavigation>()
        // One delegate is created per HomeNavigation and shared by every handler registered below
        // that takes one, so they all call trackHome on the same object.
        val homeNavigationDelegate = createHomeNavigationDelegate(tracker)
        HomeNavigation(
            deeplinkTracker = get<DeepLinkTracker>()
        ).apply {
            // Handlers are added in the order written here. NavigateToMyDemands comes first and is
            // resolved through its own factory rather than constructed inline, so its graph
            // dependencies are injected.
            addNavigate(
                get<NavigateToMyDemands> {
                    parametersOf(homeNavigationDelegate)
                }
            )
            addNavigate(
                NavigateToPta(
                    context = appCompatActivity,
                    homeNavigationDelegate = homeNavigationDelegate,
                )
            )
            addNavigate(
                NavigateToRecommender(
                    context = appCompatActivity,
                    homeNavigationDelegate = homeNavigationDelegate,
                    recommenderListNavigation = recommenderListNavigation,
                )
            )
            addNavigate(
                NavigateToMessaging(
                    messagingNavigation = messagingNavigation,
                    context = appCompatActivity,
                    homeNavigationDelegate = homeNavigationDelegate,
                    referrerDataBuilder = referrerDataBuilder,
                    tracker = taggingPlanTracker,
                )
            )
            addNavigate(
                NavigateToBlog(
                    context = appCompatActivity,
                    homeNavigationDelegate = homeNavigationDelegate,
                    preferencesWebViewLauncher = preferencesWebViewLauncher,
                )
            )
            addNavigate(
                NavigateToMyProperties(
                    context = appCompatActivity,
                    homeNavigationDelegate = homeNavigationDelegate,
                    myPropertiesNavigation = myPropertiesNavigation,
                )
            )
            // This handler and NavigateToDeepLink receive no delegate, so they cannot report a
            // home view through it.
            addNavigate(
                NavigateToAppSettings(
                    androidNavigator = androidNavigator,
                )
            )
            addNavigate(
                NavigateToLastSearch(
                    activity = appCompatActivity,
                    getFilterUseCase = getFilterUseCase,
                    homeNavigationDelegate = homeNavigationDelegate,
                    mapListNavigation = mapListNavigation,
                )
            )
            addNavigate(
                NavigateToDeepLink(
                    deepLinkDispatcher = deepLinkDispatcher
                )
            )
        }
    }

    // A single MyDemandsTracker is shared by every NavigateToMyDemands instance, since that
    // factory resolves it with get().
    single {
        MyDemandsTracker(
            get(),
            get(),
        )
    }

    // Declared as a factory, so each HomeViewModel that is built receives a new
    // ApplyHomeFiltersUseCase.
    factory {
        ApplyHomeFiltersUseCase(
            get(),
            get(),
        )
    }

    // Each request builds a new view model. The activity parameter is forwarded to the
    // HomeNavigation and iconFavoritePresenter definitions, and every other constructor argument
    // is resolved without parameters. Resolving this definition without an activity fails at the
    // parameter destructuring.
    factory { (appCompatActivity: ComponentActivity) ->
        HomeViewModel(
            homeTracker = get(),
            filterSearchTypeDescriptionDomainViewMapper = get(),
            applyHomeFiltersUseCase = get(),
            getFilterUseCase = get(),
            getMyPositionUseCase = get(),
            isUserLoggedUseCase = get(),
        homeNavigation = get(parameters = { parametersOf(appCompatActivity) }),
        getLatestSearchesUseCase = get(),
        getPropertiesUseCase = get(),
        latestSearchPropertiesDomainViewMapper = get(),
        iconFavoritePresenter = get(parameters = { parametersOf(appCompatActivity) }),
        performanceWrapper = get(),
        getRecommendationsUseCase = get(),
        suggestionsDomainViewMapper = get(),
        getLanguageUseCase = get(),
        migrateUserIdIfNeededUseCase = get(),
        getGeoAdvisorUseCase = get(),
        geoAdvisorHomeModuleUiMapper = get(),
        createAlertUseCase = get(),
        retrieveAutoLoginAccountUseCase = get(),
        loginServiceApplication = get(),
        getGoogleOneTapShownUseCase = get(),
        setGoogleOneTapShownUseCase = get(),
        propertyAlertTypeMapper = get(),
        getDraftCompletionPercentageUseCase = get(),
        finishDraftUiModelMapper = get(),
        draftAbandonmentHomeFeature = get(),
        saveFilterUseCase = get(),
        getExtendedUserProfileUseCase = get(),
        sendValidationEmailUseCase = get(),
        movePushesConsentFeature = get(),
        isPushNotificationsBottomSheetVisibleUseCase = get(),
        updateRequestPushNotificationsLastTimeShownUseCase = get(),
        )
    }

    // Takes two positional parameters: the activity and a callback. The callback becomes
    // onNavigationResult. The activity is passed to HomeRouterImpl and also forwarded to the
    // checkPublishAdAllowedNavigator and propertyAssessmentNavigation definitions.
    factory<HomeRouter> { (appCompatActivity: ComponentActivity, smartForm: (Any?) -> Unit) ->
        HomeRouterImpl(
            activity = appCompatActivity,
        checkPublishAdAllowedNavigator = get(parameters = { parametersOf(appCompatActivity) }),
        propertiesListNavigation = get(),
        suggestNavigation = get(),
        authLauncher = get(),
        propertyDetailNavigation = get(),
        customTabNavigation = get(),
        recommenderDetailNavigation = get(),
        propertyAssessmentNavigation = get(parameters = { parametersOf(appCompatActivity) }),
        geoAdvisorLauncher = get(),
        postCreatedAlertNavigation = get(),
        shareLauncher = get(),
        preferencesWebViewLauncher = get(),
        onNavigationResult = smartForm,
        favoriteAssignationNavigation = get(),
        )
    }

    // Single instance: the same HomeTracker is captured by every home navigation delegate and
    // injected wherever HomeTracker is requested.
    single { HomeTracker(get()) }

    // singleOf resolves each constructor parameter with get() when the instance is first
    // requested, so the order of these declarations does not matter.
    singleOf(::LatestSearchPropertiesDomainViewMapper)

    singleOf(::SuggestionsDomainViewMapper)

    singleOf(::GeoAdvisorHomeModuleUiMapper)
    singleOf(::FinishDraftUiModelMapper)

    // Registered under both its own type and MigrateUserIdIfNeededUseCase, so a request for either
    // type returns this one instance.
    singleOf(::MigrateUserIdIfNeededInstalledUseCase) { bind<MigrateUserIdIfNeededUseCase>() }

    singleOf(::GetDraftCompletionPercentageUseCase)

    singleOf(::IsPushNotificationsBottomSheetVisibleUseCase)

    singleOf(::UpdateRequestPushNotificationsLastTimeShownUseCase)

    singleOf(::PushNotificationsBottomSheetShownRepository)

    singleOf(::PushNotificationsBottomSheetShownDiskDataSource)

    singleOf(::LottieDownloader)
}

/**
 * Delegate that wraps the given tracker. Because the tracker is a singleton, every delegate
 * reports to the same HomeTracker.
 */
private fun createHomeNavigationDelegate(homeTracker: HomeTracker) =
    object : HomeNavigation.HomeNavigationDelegate {
        override fun trackHome(trackHome: Boolean) {
            // trackHome(true) sends a home viewed event; trackHome(false) does nothing.
            if (trackHome) {
                homeTracker.trackHomeViewed()
            }
        }
    }
