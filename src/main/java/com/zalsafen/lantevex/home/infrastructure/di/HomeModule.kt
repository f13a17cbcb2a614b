/*
 * Registers the home screen's Koin graph: trackers, mappers and use cases as singletons or
 * factories, plus per-activity objects that need runtime parameters. A caller resolves
 * HomeViewModel with an activity and a publish callback. That factory forwards both to the
 * HomeNavigator factory and hands the activity on to definitions that take only an activity. The
 * HomeNavigation factory assembles a fresh set of navigate handlers for one activity, and they
 * share one HomeTracker through delegates that record the home view. Parameterised definitions
 * must be resolved with parametersOf values in their declared order and types.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import android.app.Activity
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.deeplink.DeepLinkContract
import com.fenlelia.lantevex.home.deeplink.internal.HomeDeepLinkPattern
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher
import com.zalsafen.lantevex.deeplink.tracker.DeepLinkTracker
import com.zalsafen.lantevex.home.domain.usecase.ApplyHomeFiltersUseCase
import com.zalsafen.lantevex.home.navigation.HomeNavigation
import com.zalsafen.lantevex.home.navigation.NavigateToAppSettings
import com.zalsafen.lantevex.home.navigation.NavigateToBlog
import com.zalsafen.lantevex.home.navigation.NavigateToDeepLink
import com.zalsafen.lantevex.home.navigation.NavigateToLastSearch
import com.zalsafen.lantevex.home.navigation.NavigateToMessaging
import com.zalsafen.lantevex.home.navigation.NavigateToMyDemands
import com.zalsafen.lantevex.home.navigation.NavigateToMyProperties
import com.zalsafen.lantevex.home.navigation.NavigateToPta
import com.zalsafen.lantevex.home.navigation.NavigateToRecommender
import com.zalsafen.lantevex.home.tracker.MyDemandsTracker
import com.zalsafen.lantevex.home.view.navigator.HomeNavigatorImpl
import com.zalsafen.lantevex.home.view.tracker.HomeTracker
import com.zalsafen.lantevex.home.view.ui.HomeActivity
import com.zalsafen.lantevex.home.view.viewmodel.HomeViewModel
import com.zalsafen.lantevex.navigation.home.HomeNavigator
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * androidContext() fails unless the Koin application was started with an Android context. Every
 * plain get() here needs a matching definition in some loaded module.
 */
val homeModule = module {
    // Takes the navigation delegate as a runtime parameter, so it can only be resolved with
    // parametersOf(delegate), as the HomeNavigation factory below does. Each resolution builds a
    // new instance.
    factory { (homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate) ->
        NavigateToMyDemands(
            context = androidContext(),
            homeNavigationDelegate = homeNavigationDelegate,
            tracker = get(),
            isUserLoggedUseCase = get(),
            marketplaceChannelBuilder = get(),
            notificationHelper = get()
        )
    }
    // One MyDemandsTracker is shared by every resolver for the life of the Koin container.
    single {
        MyDemandsTracker(
            taggingPlanTracker = get(),
            referrerDataBuilder = get()
        )
    }
    // Each injection gets a new use case built over the filter get and save use cases.
    factory {
        ApplyHomeFiltersUseCase(
            getFilterUseCase = get(),
            saveFilterUseCase = get()
        )
    }
    // These definitions are class instances whose invoke(Scope, ParametersHolder) matches Koin's
    // definition signature, so they can be passed where a lambda would be. Each is built once per
    // container.
    single(definition = LatestSearchPropertiesDefinition())
    single(definition = SuggestionsDefinition())
    single(definition = GeoAdvisorHomeModuleUiMapperDefinition())
    single(definition = FinishDraftUiModelMapperDefinition())
    // bind also registers this singleton under MigrateUserIdIfNeededUseCase, so requests for that
    // type receive this same instance.
    single(definition = MigrateUserIdIfNeededInstalledDefinition()) bind MigrateUserIdIfNeededUseCase::class
    single(definition = GetDraftCompletionPercentageDefinition())
    // Needs two parameters, a ComponentActivity and then the publish callback. Both are forwarded
    // to the HomeNavigator factory, while definitions that take only an activity get
    // parametersOf(activity).
    factory { (activity: ComponentActivity, navigateToPublish: Function1<*, *>) ->
        HomeViewModel(
            trackHomeViewed = get(),
            navigator = get { parametersOf(activity, navigateToPublish) },
            filterSearchTypeDescriptionDomainViewMapper = get(),
            applyHomeFilters = get(),
            getFilterUseCase = get(),
            getMyPositionUseCase = get(),
            isUserLoggedUseCase = get(),
            navigation = get { parametersOf(activity) },
            getLatestSearchesUseCase = get(),
            getPropertiesUseCase = get(),
            latestSearchPropertiesDomainViewMapper = get(),
            iconFavoritePresenter = get { parametersOf(activity) },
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
        )
    }

    // Each resolution builds a new HomeNavigation tied to the given Activity, with its own handler
    // instances. Nothing here is cached.
    factory { (activity: Activity) ->
        val homeTracker: HomeTracker = get()
        val deepLinkDispatcher: DeepLinkDispatcher = get { parametersOf(activity) }
        val referrerDataBuilder: ReferrerDataBuilder = get()
        val taggingPlanTracker: TaggingPlanTracker = get()
        // NavigateToMyDemands gets its own delegate object, separate from homeNavigationDelegate
        // below. Both wrap the same homeTracker, so they track the same way.
        val navigateToMyDemands: NavigateToMyDemands =
            get { parametersOf(createHomeNavigationDelegate(tracker = homeTracker)) }
        // Built directly rather than through Koin, so this factory alone decides which handlers
        // the instance holds.
        val homeNavigation = HomeNavigation(get<DeepLinkTracker>())
        val homeNavigationDelegate = createHomeNavigationDelegate(tracker = homeTracker)
        // Handlers are added in this order: NavigateToMyDemands, NavigateToPta,
        // NavigateToRecommender, NavigateToMessaging, NavigateToBlog, NavigateToMyProperties,
        // NavigateToAppSettings, NavigateToDeepLink, NavigateToLastSearch.
        homeNavigation.addNavigate(navigateToMyDemands)
        homeNavigation.addNavigate(
            NavigateToPta(
                activity = activity,
                homeNavigationDelegate = homeNavigationDelegate,
            )
        )
        homeNavigation.addNavigate(
            NavigateToRecommender(
                activity = activity,
                homeNavigationDelegate = homeNavigationDelegate,
                listRecommenderNavigation = get(),
            )
        )
        homeNavigation.addNavigate(
            NavigateToMessaging(
                messagingNavigation = get(),
                activity = activity,
                homeNavigationDelegate = homeNavigationDelegate,
                referrerDataBuilder = referrerDataBuilder,
                tracker = taggingPlanTracker,
            )
        )
        homeNavigation.addNavigate(
            NavigateToBlog(
                activity = activity,
                homeNavigationDelegate = homeNavigationDelegate,
                preferencesWebViewLauncher = get()
            )
        )
        homeNavigation.addNavigate(
            NavigateToMyProperties(
                activity = activity,
                homeNavigationDelegate = homeNavigationDelegate,
                myPropertiesNavigation = get(),
            )
        )
        homeNavigation.addNavigate(
            NavigateToAppSettings(
                navigator = get { parametersOf(activity) }
            )
        )
        // Reuses the activity-bound dispatcher resolved at the top of this factory.
        homeNavigation.addNavigate(
            NavigateToDeepLink(
                deepLinkDispatcher = deepLinkDispatcher,
            )
        )
        homeNavigation.addNavigate(
            NavigateToLastSearch(
                activity = activity,
                getFilterUseCase = get(),
                homeNavigationDelegate = homeNavigationDelegate,
                mapListNavigation = get(),
            )
        )
        // The fully configured instance is the factory's result.
        homeNavigation
    }

    single {
        HomeTracker(taggingPlanTracker = get())
    }

    // Qualified by the pattern id, so several DeepLinkContract singletons can be declared side by
    // side, each found by its own name. This one maps HomeDeepLinkPattern to HomeActivity.
    single(named(HomeDeepLinkPattern.id)) {
        DeepLinkContract(
            pattern = HomeDeepLinkPattern,
            activityClass = HomeActivity::class
        )
    }

    // Declared under the HomeNavigator type, so a request for that interface gets a new
    // HomeNavigatorImpl. The publish callback is passed through unchanged, and the activity also
    // parameterises the publish-check and property-assessment navigations.
    factory<HomeNavigator> { (activity: ComponentActivity, navigateToPublish: (Any?) -> Unit) ->
        HomeNavigatorImpl(
            activity = activity,
            checkPublishAdAllowedNavigator = get { parametersOf(activity) },
            propertiesListNavigation = get(),
            suggestNavigation = get(),
            authLauncher = get(),
            propertyDetailNavigation = get(),
            customTabNavigation = get(),
            recommenderDetailNavigation = get(),
            propertyAssessmentNavigation = get { parametersOf(activity) },
            geoAdvisorLauncher = get(),
            postCreatedAlertNavigation = get(),
            shareLauncher = get(),
            preferencesWebViewLauncher = get(),
            navigateToPublish = navigateToPublish,
            favoriteAssignationNavigation = get()
        )
    }
}

// Tracks the home view whenever a navigation reports that it should be tracked.
private fun createHomeNavigationDelegate(tracker: HomeTracker) =
    object : HomeNavigation.HomeNavigationDelegate {
        // A false flag does nothing; true records one home view on the shared tracker.
        override fun trackHome(trackHome: Boolean) {
            if (trackHome) {
                tracker.trackHomeViewed()
            }
        }
    }
