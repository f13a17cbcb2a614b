/*
 * Registers favourites navigation with Koin in two groups. The navigation entry points are
 * singles, built once on first request and then shared. The navigators that act on a screen are
 * factories: each request builds a new one around the Context or Activity the caller passes as a
 * parameter, and get() fills the remaining constructor arguments by type from other modules. A
 * missing binding or a parameter of the wrong type therefore fails only when that navigator is
 * first requested, not when the module loads.
 */
package com.zalsafen.lantevex.favorites.ui.infrastructure.di

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.favorites.ui.navigation.ConfirmRemoveFavoriteNavigatorImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoriteAssignationNavigationImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoriteNewAssignationNavigationImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritePropertyDetailNavigationImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritePropertyDetailNavigatorImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesCardNavigatorImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesListNavigationImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesMapNavigationImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesMapNavigatorImpl
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesNavigationImpl
import com.zalsafen.lantevex.favorites.ui.navigation.IconFavoriteInstalledNavigatorImpl
import com.zalsafen.lantevex.navigation.favorites.ConfirmRemoveFavoriteNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesCardNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigatorResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigation
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstalledNavigator
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The favourites tab's single is bound to both interfaces, so asking for either one returns the
 * same instance.
 */
val favoritesNavigationModule = module {

    // The favourites tab, opened from the bottom bar and from the favourites links.
    single { FavoritesNavigationImpl() } binds arrayOf(FavoritesNavigation::class, DeepLinkLauncher::class)

    // Each of these is resolvable only through the interface in angle brackets, not through its
    // Impl class.
    single<FavoriteAssignationNavigation> { FavoriteAssignationNavigationImpl() }
    single<FavoriteNewAssignationNavigation> { FavoriteNewAssignationNavigationImpl() }
    single<FavoritePropertyDetailNavigation> { FavoritePropertyDetailNavigationImpl() }
    single<FavoritesListNavigation> { FavoritesListNavigationImpl() }
    single<FavoritesMapNavigation> { FavoritesMapNavigationImpl() }

    // The navigators below open screens from the caller's context or activity, passed as the
    // first parameter.
    factory<FavoritePropertyDetailNavigator> { (context: Context) ->
        FavoritePropertyDetailNavigatorImpl(context, get(), get())
    }
    // Built anew per request, so a navigator never outlives the screen whose context it was given.
    factory<ConfirmRemoveFavoriteNavigator> { (context: Context) ->
        ConfirmRemoveFavoriteNavigatorImpl(context, get())
    }
    // Needs an Activity rather than a plain Context; passing any other type fails when the factory
    // runs.
    factory<FavoritesCardNavigator> { (activity: Activity) ->
        FavoritesCardNavigatorImpl(activity, get())
    }
    factory<IconFavoriteInstalledNavigator> { (context: Context) ->
        IconFavoriteInstalledNavigatorImpl(context, get(), get())
    }
    // Takes two parameters in this order, the activity and then the result callback; the callback
    // goes unchanged as the last argument, after the four dependencies that get() resolves.
    factory<FavoritesMapNavigator> { (activity: ComponentActivity, onNavigationResult: (FavoritesMapNavigatorResultCallback) -> Unit) ->
        FavoritesMapNavigatorImpl(activity, get(), get(), get(), get(), onNavigationResult)
    }
}
