/*
 * Builds a GetNextFavoriteUseCase from the scope's favorites repository, favorite detail service
 * and logged-user service.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.usecase.GetNextFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNextFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, GetNextFavoriteUseCase> {
    /**
     * These are the same dependencies GetFavoriteUseCase receives, and parametersHolder is left
     * unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = GetNextFavoriteUseCase(
        favoritesRepository = scope.get(),
        getFavoriteDetailService = scope.get(),
        getUserLoggedService = scope.get()
    )
}
