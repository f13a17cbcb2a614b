/*
 * Builds a GetAllFavoritesUseCase from two dependencies resolved from the Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.usecase.GetAllFavoritesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAllFavoritesUseCaseFactory : Function2<Scope, ParametersHolder, GetAllFavoritesUseCase> {
    /**
     * The arguments are positional, so each scope.get infers its type from the constructor
     * parameter at its position.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetAllFavoritesUseCase =
        GetAllFavoritesUseCase(
            scope.get(),
            scope.get()
        )
}
