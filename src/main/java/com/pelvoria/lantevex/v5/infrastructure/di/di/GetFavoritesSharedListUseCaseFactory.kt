/*
 * Builds a GetFavoritesSharedListUseCase on each Koin request, handing it the
 * FavoritesSharedListsRepository resolved from the requesting scope as its single dependency.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetFavoritesSharedListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetFavoritesSharedListUseCaseFactory : Function2<Scope, ParametersHolder, GetFavoritesSharedListUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFavoritesSharedListUseCase =
        GetFavoritesSharedListUseCase(
            scope.get<FavoritesSharedListsRepository>()
        )
}
