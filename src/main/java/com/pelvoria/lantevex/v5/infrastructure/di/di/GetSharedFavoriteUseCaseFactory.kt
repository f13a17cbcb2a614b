/*
 * Builds a GetSharedFavoriteUseCase that receives the shared lists repository and a
 * GetFavoriteDetailUseCase, both resolved from the requesting Koin scope.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteDetailUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetSharedFavoriteUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetSharedFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, GetSharedFavoriteUseCase> {
    /**
     * Resolving GetFavoriteDetailUseCase here means Koin must also be able to build that use
     * case's own dependencies.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSharedFavoriteUseCase =
        GetSharedFavoriteUseCase(
            scope.get<FavoritesSharedListsRepository>(),
            scope.get<GetFavoriteDetailUseCase>()
        )
}
