/*
 * Builds a FavoriteRepository for Koin from the API client and the FavoritesCache in the scope,
 * joining the remote and cached sources of favorites.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.datasource.api.FavoriteApiClient
import com.zalsafen.lantevex.favorite.data.datasource.cache.FavoritesCache
import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object FavoriteRepositoryProvider : (Scope, ParametersHolder) -> FavoriteRepository {
    /**
     * Both dependencies must already be registered, or Koin's get throws while resolving this
     * definition.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        FavoriteRepository(
            scope.get<FavoriteApiClient>(),
            scope.get<FavoritesCache>()
        ) as FavoriteRepository
}
