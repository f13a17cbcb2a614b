/*
 * Wires the new home screen into Koin. The presenter, navigator, `HomeNavigation` and
 * `NavigateToMyDemands` are factories, so each request builds a new instance from the parameters
 * the caller passes. The presenter factory forwards its activity and callback to the navigator
 * factory, and only the activity to `HomeNavigation` and the favourite-icon presenter.
 * `HomeNavigation` is assembled from navigate handlers that share one `HomeTracker`. Mappers,
 * trackers and the user-id migration use case are singletons, and the home deep-link contract is
 * registered under the pattern's id.
 */
package com.zalsafen.lantevex.home.infrastructure.di

import android.app.Activity
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.deeplink.DeepLinkContract
import com.fenlelia.lantevex.home.deeplink.internal.HomeDeepLinkPattern
import com.fenlelia.habitaclia.deeplink.ReferrerDataBuilder
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher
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
import com.zalsafen.lantevex.home.view.navigator.NewHomeNavigatorImpl
import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter
import com.zalsafen.lantevex.home.view.tracker.HomeTracker
import com.zalsafen.lantevex.home.view.ui.NewHomeActivity
import com.zalsafen.lantevex.home.view.ui.model.mapper.GeoAdvisorHomeModuleUiMapper
import com.zalsafen.lantevex.home.view.ui.model.mapper.LatestSearchPropertiesDomainViewMapper
import com.zalsafen.lantevex.home.view.ui.model.mapper.SuggestionsDomainViewMapper
import com.zalsafen.lantevex.navigation.home.NewHomeNavigator
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededInstalledUseCase
import com.zalsafen.lantevex.user.domain.usecase.MigrateUserIdIfNeededUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val newHomeModule: Module = module {

    // Callers must pass both parameters in this order, because the lambda destructures them by
    // position. The activity is forwarded to the two dependencies resolved with
    // `parametersOf(activity)`, and the callback becomes `customTabsDialogOpener` unchanged.
    factory<NewHomeNavigator> { (activity: ComponentActivity, onNavigationResult: (Any?) -> Unit) ->
        NewHomeNavigatorImpl(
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
            customTabsDialogOpener = onNavigationResult,
            favoriteAssignationNavigation = get()
        )
    }

    // A factory rather than a single, so every presenter built below gets its own use case
    // instance, made from two dependencies resolved by type.
    factory<ApplyHomeFiltersUseCase> {
        ApplyHomeFiltersUseCase(get(), get())
    }

    // Each call builds a fresh navigator through the factory above, passing the same activity and
    // callback. `homeNavigation` and `iconFavoritePresenter` receive only the activity, so the
    // activity must be resolvable as whatever parameter type those factories destructure.
    factory<NewHomePresenter> { (activity: ComponentActivity, onNavigationResult: (Any?) -> Unit) ->
        NewHomePresenter(
            homeTracker = get(),
            navigator = get { parametersOf(activity, onNavigationResult) },
            filterSearchTypeDescriptionDomainViewMapper = get(),
            applyHomeFiltersUseCase = get(),
            getFilterUseCase = get(),
            getMyPositionUseCase = get(),
            isUserLoggedUseCase = get(),
            homeNavigation = get { parametersOf(activity) },
            getLatestSearchesUseCase = get(),
            getPropertiesUseCase = get(),
            latestSearchPropertiesDomainViewMapper = get(),
            iconFavoritePresenter = get { parametersOf(activity) },
            performanceWrapper = get(),
            getRecommendationsUseCase = get(),
            suggestionsDomainViewMapper = get(),
            getLanguageUseCase = get(),
            migrateUserIdIfNeededUseCase = get(),
            newLoginHomePageFeature = get(),
            getGeoAdvisorUseCase = get(),
            geoAdvisorHomeModuleUiMapper = get(),
            createAlertUseCase = get(),
            retrieveAutoLoginAccountUseCase = get(),
            loginServiceApplication = get(),
            getGoogleOneTapShownUseCase = get(),
            setGoogleOneTapShownUseCase = get(),
            propertyAlertTypeMapper = get()
        )
    }

    // The delegate comes from the caller as a parameter. The context passed here is Koin's
    // `androidContext()`, not the activity.
    factory<NavigateToMyDemands>() { (homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate) ->
        NavigateToMyDemands(
            androidContext(),
            homeNavigationDelegate,
            get(),
            get(),
            get(),
            get()
        )
    }

    // Takes a plain `Activity`, so a `ComponentActivity` from the presenter factory satisfies it.
    // Because this is a factory, every presenter gets its own handler set.
    factory<HomeNavigation>() { (activity: Activity) ->
        val homeTracker: HomeTracker = get()
        val deepLinkDispatcher: DeepLinkDispatcher = get { parametersOf(activity) }
        val referrerDataBuilder: ReferrerDataBuilder = get()
        val taggingPlanTracker: TaggingPlanTracker = get()
        // The delegate handed to `NavigateToMyDemands` is a separate object from the one created
        // below. Both wrap the same singleton `homeTracker`, so their `trackHome` behaves
        // identically.
        val navigateToMyDemands: NavigateToMyDemands =
            get { parametersOf(createHomeNavigationDelegate(homeTracker)) }
        // Handlers are registered in the sequence written below. All delegate-taking handlers
        // except My Demands share the single `homeNavigationDelegate`.
        HomeNavigation(get()).apply {
            val homeNavigationDelegate = createHomeNavigationDelegate(homeTracker)
            addNavigate(navigateToMyDemands)
            addNavigate(NavigateToPta(activity, homeNavigationDelegate))
            addNavigate(NavigateToRecommender(activity, homeNavigationDelegate, get()))
            addNavigate(
                NavigateToMessaging(get(), activity, homeNavigationDelegate, referrerDataBuilder, taggingPlanTracker)
            )
            addNavigate(NavigateToBlog(activity, homeNavigationDelegate, get()))
            addNavigate(NavigateToMyProperties(activity, homeNavigationDelegate, get()))
            // `NavigateToAppSettings` receives only a dependency resolved with the activity, not
            // the activity itself.
            addNavigate(NavigateToAppSettings(get { parametersOf(activity) }))
            // Reuses the dispatcher resolved earlier with this activity, rather than resolving a
            // new one.
            addNavigate(NavigateToDeepLink(deepLinkDispatcher))
            addNavigate(NavigateToLastSearch(activity, get(), homeNavigationDelegate, get()))
        }
    }

    singleOf(::GeoAdvisorHomeModuleUiMapper)

    // A singleton, so the presenter and every navigation delegate report through one tracker
    // instance.
    single<HomeTracker> { HomeTracker(get()) }

    singleOf(::SuggestionsDomainViewMapper)

    singleOf(::LatestSearchPropertiesDomainViewMapper)

    single<MyDemandsTracker> { MyDemandsTracker(get(), get()) }

    // Registers one instance that can be resolved both as its concrete class and as
    // `MigrateUserIdIfNeededUseCase`.
    singleOf(::MigrateUserIdIfNeededInstalledUseCase) { bind<MigrateUserIdIfNeededUseCase>() }

    // The qualifier is the pattern's id, so this `DeepLinkContract` can sit alongside others of
    // the same type. Each contract links `HomeDeepLinkPattern` to `NewHomeActivity`.
    single(named(HomeDeepLinkPattern.id)) { DeepLinkContract(HomeDeepLinkPattern, NewHomeActivity::class) }
}

/**
 * Builds a new anonymous delegate on each call. Its only behaviour is conditional view tracking.
 */
private fun createHomeNavigationDelegate(homeTracker: HomeTracker): HomeNavigation.HomeNavigationDelegate =
    object : HomeNavigation.HomeNavigationDelegate {

        override fun trackHome(trackFirstView: Boolean) {
            // With `trackHome(true)`, `trackHomeViewed()` is called once. With `trackHome(false)`,
            // nothing is tracked.
            if (trackFirstView) {
                homeTracker.trackHomeViewed()
            }
        }
    }
