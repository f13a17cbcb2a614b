/*
 * Builds the FavoritesNavigatorImpl exposed as FavoritesNavigator. It combines an Activity
 * supplied by the caller with share, home and favorite property detail navigation from the Koin
 * scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import com.zalsafen.lantevex.favorites.ui.navigation.FavoritesNavigatorImpl
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesNavigatorFactory : Function2<Scope, ParametersHolder, FavoritesNavigator> {
    /**
     * Whoever resolves this must pass an Activity as the first parameter. A missing or differently
     * typed first argument makes elementAt fail.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        FavoritesNavigatorImpl(
            activity = parametersHolder.elementAt(0, Activity::class),
            shareNavigation = scope.get(),
            homeNavigation = scope.get(),
            favoritePropertyDetailNavigation = scope.get()
        )
}
