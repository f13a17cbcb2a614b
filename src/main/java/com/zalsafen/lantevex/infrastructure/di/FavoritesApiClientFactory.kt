/*
 * Creates a FavoritesApiClient whose FavoritesApiInterface implementation is produced by the
 * Retrofit2Base found in the Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoritesApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesApiClientFactory : Function2<Scope, ParametersHolder, FavoritesApiClient> {
    /**
     * Retrofit2Base must already be resolvable from this scope, or scope.get fails.
     * buildCoroutines receives the interface class and returns the implementation used by the
     * client.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        FavoritesApiClient(
            favoritesApiInterface = scope
                .get<Retrofit2Base>()
                .buildCoroutines(FavoritesApiInterface::class.java)
        )
}
