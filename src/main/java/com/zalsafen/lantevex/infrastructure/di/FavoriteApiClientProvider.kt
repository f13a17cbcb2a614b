/*
 * Builds a FavoriteApiClient for Koin: it takes the shared Retrofit2Base from the scope and has it
 * create a coroutine-based FavoriteApiInterface, which the client then wraps.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoriteApiClient
import com.zalsafen.lantevex.favorite.data.datasource.api.FavoriteApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object FavoriteApiClientProvider : (Scope, ParametersHolder) -> FavoriteApiClient {
    /**
     * The parameters are ignored, so callers pass none.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        FavoriteApiClient(
            scope.get<Retrofit2Base>().buildCoroutines(FavoriteApiInterface::class.java)
        )
}
