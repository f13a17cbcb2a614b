/*
 * Builds a GetFavoriteSharedDetailListPositionUseCase whose only dependency is the
 * FavoritesSharedListsRepository, resolved from the requesting Koin scope on each invocation.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoriteSharedDetailListPositionUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetFavoriteSharedDetailListPositionUseCaseFactory : Function2<Scope, ParametersHolder, GetFavoriteSharedDetailListPositionUseCase> {
    /**
     * A missing repository definition makes the lookup throw before the use case is created.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetFavoriteSharedDetailListPositionUseCase = GetFavoriteSharedDetailListPositionUseCase(
        scope.get<FavoritesSharedListsRepository>()
    )
}
