/*
 * Creates an IsFavoriteUseCase for Koin, backed by the FavoriteRepository resolved from the scope.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.favorite.domain.usecase.IsFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object IsFavoriteUseCaseProvider : (Scope, ParametersHolder) -> IsFavoriteUseCase {
    /**
     * No parameters are read, so any passed are ignored.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder) =
        IsFavoriteUseCase(
            scope.get<FavoriteRepository>()
        )
}
