/*
 * Wires the new home screen into Koin. An Activity passed as a parameter flows into the presenter,
 * its home navigator and its navigation chain, so those objects are rebuilt on each resolution for
 * that Activity. HomeNavigation is assembled from a delegate that reports home views to
 * HomeTracker, plus a fixed set of navigate handlers. HomeTracker and the latest-search mapper are
 * singletons, so every screen instance reuses them.
 */
package com.pelvoria.lantevex.v5.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher
import com.zalsafen.lantevex.home.navigation.HomeNavigation
import com.zalsafen.lantevex.home.navigation.NavigateToBlog
import com.zalsafen.lantevex.home.navigation.NavigateToDeepLink
import com.zalsafen.lantevex.home.navigation.NavigateToMessaging
import com.zalsafen.lantevex.home.navigation.NavigateToMyDemands
import com.zalsafen.lantevex.home.navigation.NavigateToMyProperties
import com.zalsafen.lantevex.home.navigation.NavigateToPta
import com.zalsafen.lantevex.home.navigation.NavigateToRecommender
import com.zalsafen.lantevex.home.view.navigator.NewHomeNavigatorImpl
import com.zalsafen.lantevex.home.view.presenter.NewHomePresenter
import com.zalsafen.lantevex.home.view.tracker.HomeTracker
import com.zalsafen.lantevex.home.view.ui.model.mapper.LatestSearchPropertiesDomainViewMapper
import com.zalsafen.lantevex.navigation.home.NewHomeNavigator
import com.zalsafen.lantevex.tracking.ReferrerDataBuilder
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val newHomeModule = module {

    // Resolving this needs an Activity in parametersOf. That same Activity is forwarded to the
    // navigator, HomeNavigation and the two nested presenters, so they all act on one screen. The
    // other dependencies are resolved without parameters.
    factory<NewHomePresenter> { (activity: Activity) ->
        NewHomePresenter(
            homeTracker = get(),
            homeNavigator = get { parametersOf(activity) },
            searchTypeMapper = get(),
            applyHomeFiltersUseCase = get(),
            getFilterUseCase = get(),
            getMyPositionUseCase = get(),
            isUserLoggedUseCase = get(),
            navigation = get { parametersOf(activity) },
            getLatestSearchesUseCase = get(),
            getPropertiesUseCase = get(),
            latestSearchPropertiesDomainViewMapper = get(),
            contactBarPresenter = get { parametersOf(activity) },
            iconFavoritePresenter = get { parametersOf(activity) },
            performanceWrapper = get()
        )
    }

    // Each resolution builds a fresh HomeNavigation. homeTracker, however, is the module's single
    // HomeTracker, so views tracked by any delegate all reach one tracker.
    factory<HomeNavigation> { (activity: Activity) ->
        val homeTracker = get<HomeTracker>()

        // Tracks the home view only when the navigation asks for it
        fun createHomeNavigationDelegate(): HomeNavigation.HomeNavigationDelegate {
            // Each call returns a new anonymous delegate instance; only the captured homeTracker
            // is shared between them.
            return object : HomeNavigation.HomeNavigationDelegate {
                override fun trackHome(trackHome: Boolean) {
                    if (trackHome) {
                        homeTracker.trackHomeViewed()
                    }
                }
            }
        }

        // This is resolved with the Activity as its parameter before HomeNavigation is built, then
        // captured for the deep-link handler added last.
        val deepLinkDispatcher = get<DeepLinkDispatcher> { parametersOf(activity) }
        val referrerDataBuilder = get<ReferrerDataBuilder>()
        val taggingPlanTracker = get<TaggingPlanTracker>()
        // NavigateToMyDemands comes from Koin with its own delegate instance, separate from the
        // one created below for the other handlers. Both delegates still call the same tracker.
        val navigateToMyDemands = get<NavigateToMyDemands> { parametersOf(createHomeNavigationDelegate()) }

        HomeNavigation(
            deepLinkTracker = get()
        ).apply {
            // One delegate is shared by the five handlers constructed inline in this block.
            val homeNavigationDelegate = createHomeNavigationDelegate()
            // Handlers are added in this sequence: my demands, PTA, recommender, messaging, blog,
            // my properties, then deep link.
            addNavigate(navigate = navigateToMyDemands)
            addNavigate(navigate = NavigateToPta(activity = activity, homeNavigationDelegate = homeNavigationDelegate))
            addNavigate(
                navigate = NavigateToRecommender(
                    activity = activity,
                    homeNavigationDelegate = homeNavigationDelegate,
                    recommenderListNavigation = get()
                )
            )
            addNavigate(
                navigate = NavigateToMessaging(
                    activity = activity,
                    homeNavigationDelegate = homeNavigationDelegate,
                    referrerDataBuilder = referrerDataBuilder,
                    taggingPlanTracker = taggingPlanTracker
                )
            )
            addNavigate(
                navigate = NavigateToBlog(
                    activity = activity,
                    homeNavigationDelegate = homeNavigationDelegate,
                    preferencesWebViewNavigation = get()
                )
            )
            addNavigate(
                navigate = NavigateToMyProperties(
                    activity = activity,
                    homeNavigationDelegate = homeNavigationDelegate,
                    myPropertiesNavigation = get()
                )
            )
            // This handler receives neither the Activity nor a delegate, only the dispatcher
            // resolved above.
            addNavigate(navigate = NavigateToDeepLink(deepLinkDispatcher = deepLinkDispatcher))
        }
    }

    // This is also parameterised by the Activity, which it passes on to the publish-ad check
    // navigator. The remaining navigations are resolved without parameters.
    factory<NewHomeNavigator> { (activity: Activity) ->
        NewHomeNavigatorImpl(
            activity = activity,
            checkPublishAdAllowedNavigator = get { parametersOf(activity) },
            propertiesListNavigation = get(),
            suggestNavigation = get(),
            demandsNavigation = get(),
            authNavigation = get(),
            propertyDetailNavigation = get()
        )
    }

    // Declared single, so one HomeTracker serves every presenter and every HomeNavigation delegate
    // for as long as this Koin context lives.
    single {
        HomeTracker(
            taggingPlanTracker = get()
        )
    }

    // Also a single instance, shared by every NewHomePresenter resolved from the factory above.
    single {
        LatestSearchPropertiesDomainViewMapper(
            propertyMiniCardDomainViewMapper = get(),
            propertiesHeaderDomainViewMapper = get()
        )
    }
}
