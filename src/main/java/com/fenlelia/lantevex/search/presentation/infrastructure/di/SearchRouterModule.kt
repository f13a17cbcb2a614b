/*
 * Registers a Koin factory that builds a SearchNavigator for an Activity the caller supplies. The
 * four navigation dependencies are resolved from the Koin graph.
 */
package com.fenlelia.lantevex.search.presentation.infrastructure.di

import android.app.Activity
import com.fenlelia.lantevex.search.presentation.navigation.SearchNavigatorImpl
import com.fenlelia.lantevex.search.router.SearchNavigator
import com.zalsafen.lantevex.navigation.filter.FilterNavigation
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import org.koin.dsl.module

val searchRouterModule = module {
    // A new instance is built for each request, and the Activity must be passed as a definition
    // parameter. The cast registers the definition under the SearchNavigator type, so a lookup of
    // that interface finds it.
    factory { (navContext: Activity) ->
        SearchNavigatorImpl(
            activity = navContext,
            suggestNavigation = get<SuggestNavigation>(),
            homeNavigation = get<HomeNavigation>(),
            propertiesListNavigation = get<PropertiesListNavigation>(),
            filterNavigation = get<FilterNavigation>(),
        ) as SearchNavigator
    }
}
