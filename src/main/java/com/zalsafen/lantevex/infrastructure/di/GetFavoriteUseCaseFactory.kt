/*
 * Builds a GetFavoriteUseCase from the favorites repository, favorite detail service and
 * logged-user service in the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, GetFavoriteUseCase> {
    /**
     * GetNextFavoriteUseCase and GetPreviousFavoriteUseCase take these same three dependencies.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = GetFavoriteUseCase(
        favoritesRepository = scope.get(),
        getFavoriteDetailService = scope.get(),
        getUserLoggedService = scope.get()
    )
}
