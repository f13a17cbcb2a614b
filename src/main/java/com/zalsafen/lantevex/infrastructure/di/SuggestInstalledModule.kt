/*
 * Koin module that binds the suggest and latest-searches navigator interfaces to their installed
 * implementations, creating a new instance on each request.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.navigation.map.MapNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigator
import com.zalsafen.lantevex.suggest.view.navigator.LatestSearchesInstalledNavigator
import com.zalsafen.lantevex.suggest.view.navigator.LatestSearchesNavigator
import com.zalsafen.lantevex.suggest.view.navigator.SuggestInstalledNavigator
import org.koin.dsl.module

val suggestInstalledModule = module {

    // The Context is a destructured parameter, so callers must pass it through parametersOf or
    // resolution fails.
    factory<LatestSearchesNavigator> { (context: Context) ->
        LatestSearchesInstalledNavigator(context)
    }

    // The Activity comes from the caller's parameters, while MapNavigation is resolved from the
    // container when the navigator is created.
    factory<SuggestNavigator> { (activity: Activity) ->
        SuggestInstalledNavigator(activity, get<MapNavigation>())
    }
}
