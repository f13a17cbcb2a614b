/*
 * Creates a FavoritesTracker from the scope's tracker and propertiesListImpressionsMerchansMapper.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesTrackerFactory : Function2<Scope, ParametersHolder, FavoritesTracker> {
    /**
     * Each scope.get takes its type from the named constructor parameter, and resolution
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = FavoritesTracker(
        tracker = scope.get(),
        propertiesListImpressionsMerchansMapper = scope.get()
    )
}
