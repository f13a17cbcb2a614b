/*
 * Builds an AddFavoriteUseCase for Koin from the favorite and user-data repositories resolved from
 * the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.usecase.AddFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, AddFavoriteUseCase> {
    /**
     * A new use case is constructed on each call, and parametersHolder is not read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AddFavoriteUseCase(
        favoriteRepository = scope.get(),
        userDataRepository = scope.get()
    )
}
