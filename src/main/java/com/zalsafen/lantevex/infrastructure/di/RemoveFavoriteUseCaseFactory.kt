/*
 * Builds a RemoveFavoriteUseCase around a removal service taken from the Koin scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.domain.usecase.RemoveFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, RemoveFavoriteUseCase> {
    /**
     * That service is its only dependency, and parametersHolder is ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = RemoveFavoriteUseCase(
        removeFavoriteService = scope.get()
    )
}
