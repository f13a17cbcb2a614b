/*
 * Builds a GetAllFavoritesSharedListUseCase, resolving the FavoritesSharedListsRepository and the
 * FavoritesSharedListUrlRequestMapper from the requesting Koin scope.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper.FavoritesSharedListUrlRequestMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetAllFavoritesSharedListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetAllFavoritesSharedListUseCaseFactory : Function2<Scope, ParametersHolder, GetAllFavoritesSharedListUseCase> {
    /**
     * Both dependencies come from the same scope, so the use case shares whatever repository
     * instance that scope's definition yields.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetAllFavoritesSharedListUseCase = GetAllFavoritesSharedListUseCase(
        scope.get<FavoritesSharedListsRepository>(),
        scope.get<FavoritesSharedListUrlRequestMapper>()
    )
}
