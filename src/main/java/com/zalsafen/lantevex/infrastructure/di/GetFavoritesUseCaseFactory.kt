/*
 * Creates a GetFavoritesUseCase from three dependencies resolved from the Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFavoritesUseCaseFactory : Function2<Scope, ParametersHolder, GetFavoritesUseCase> {
    /**
     * Each positional scope.get infers its type from the matching constructor parameter, and
     * resolution parameters are ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetFavoritesUseCase =
        GetFavoritesUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
