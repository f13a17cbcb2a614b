/*
 * Builds a GetPreviousFavoriteUseCase from the favorites repository, favorite detail service and
 * logged-user service resolved from the Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.usecase.GetPreviousFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPreviousFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, GetPreviousFavoriteUseCase> {
    /**
     * This wiring matches GetNextFavoriteUseCaseFactory, and no resolution parameters are read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = GetPreviousFavoriteUseCase(
        favoritesRepository = scope.get(),
        getFavoriteDetailService = scope.get(),
        getUserLoggedService = scope.get()
    )
}
