/*
 * Supplies RemoveFavoriteService as a RemoveFavoriteInstalledService built from the favorite and
 * user-data repositories in the Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.service.RemoveFavoriteInstalledService
import com.zalsafen.lantevex.favorites.domain.service.RemoveFavoriteService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveFavoriteServiceFactory : Function2<Scope, ParametersHolder, RemoveFavoriteService> {
    /**
     * The declared result type is RemoveFavoriteService, so callers depend on that type while this
     * concrete class is what gets constructed.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = RemoveFavoriteInstalledService(
        favoriteRepository = scope.get(),
        userDataRepository = scope.get()
    )
}
