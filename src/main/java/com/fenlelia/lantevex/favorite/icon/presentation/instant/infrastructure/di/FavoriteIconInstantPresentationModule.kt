/*
 * Registers Koin factories for the instant favorite-icon presentation layer. The view model
 * factory takes an Activity, uses it to resolve an IconFavoriteInstantNavigator, adds a new
 * tracker, and returns the instant view model as a FavoriteIconViewModel.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.instant.infrastructure.di

import android.app.Activity
import com.fenlelia.lantevex.favorite.icon.presentation.instant.navigation.FavoriteIconInstantNavigatorImpl
import com.fenlelia.lantevex.favorite.icon.presentation.instant.tracker.FavoriteIconInstantTracker
import com.fenlelia.lantevex.favorite.icon.presentation.instant.viewmodel.FavoriteIconInstantViewModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.zalsafen.lantevex.navigation.favoriteicon.FavoriteIconNavigator
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstantNavigator
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val favoriteIconInstantPresentationModule = module {

    // Callers must supply the Activity with parametersOf, and each request builds a new view
    // model.
    factory<FavoriteIconViewModel> { (activity: Activity) ->
        val navigator = get<IconFavoriteInstantNavigator> { parametersOf(activity) }
        val tracker: FavoriteIconInstantTracker = get()
        FavoriteIconInstantViewModel(
            navigator = navigator,
            tracker = tracker
        )
    }

    // factoryOf resolves each constructor argument from Koin, and bind also exposes the result as
    // FavoriteIconNavigator.
    factoryOf(::FavoriteIconInstantNavigatorImpl) { bind<FavoriteIconNavigator>() }

    factory { FavoriteIconInstantTracker() }
}
