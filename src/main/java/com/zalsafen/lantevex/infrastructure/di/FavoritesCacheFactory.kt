/*
 * Hands Koin the FavoritesCache object itself instead of building anything.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.datasource.cache.FavoritesCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesCacheFactory : Function2<Scope, ParametersHolder, FavoritesCache> {
    /**
     * Every call returns that same single instance, and no scope entries or parameters are read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = FavoritesCache
}
