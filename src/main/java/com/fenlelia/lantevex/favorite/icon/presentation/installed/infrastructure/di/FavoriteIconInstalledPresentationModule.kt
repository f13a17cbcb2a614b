/*
 * Wires the installed favorite-icon screen into Koin: the view model is exposed under the
 * FavoriteIconViewModel type, while the navigator and both trackers are factories, so each
 * injection gets its own new instance.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.installed.infrastructure.di

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.favorite.icon.presentation.installed.navigation.FavoriteIconInstalledNavigatorImpl
import com.fenlelia.lantevex.favorite.icon.presentation.installed.tracker.ConfirmRemoveFavoriteInstalledTracker
import com.fenlelia.lantevex.favorite.icon.presentation.installed.tracker.FavoriteIconInstalledTracker
import com.fenlelia.lantevex.favorite.icon.presentation.installed.viewmodel.FavoriteIconInstalledViewModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.zalsafen.lantevex.navigation.favoriteicon.FavoriteIconNavigator
import com.zalsafen.lantevex.navigation.favoriteicon.FavoritesIconResult
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val favoriteIconInstalledPresentationModule = module {

    // Each get() is resolved by type in constructor order, so all six dependencies need a binding
    // in a loaded module.
    viewModel<FavoriteIconViewModel> {
        FavoriteIconInstalledViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Parameters are read by position, activity first and callback second; since the navigator
    // registers result launchers, resolve it before the activity is started.
    factory<FavoriteIconNavigator> { (originActivity: ComponentActivity, onNavigationResult: (FavoritesIconResult) -> Unit) ->
        FavoriteIconInstalledNavigatorImpl(
            originActivity = originActivity,
            favoriteNewAssignationNavigation = get(),
            favoriteAssignationNavigation = get(),
            onNavigationResult = onNavigationResult
        )
    }

    factory { ConfirmRemoveFavoriteInstalledTracker() }
    factory { FavoriteIconInstalledTracker(get<TaggingPlanTracker>()) }
}
