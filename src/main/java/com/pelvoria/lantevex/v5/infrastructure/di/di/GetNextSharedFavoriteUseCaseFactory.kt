/*
 * Builds a GetNextSharedFavoriteUseCase from three dependencies resolved in the requesting Koin
 * scope: the shared lists repository, the property detail service and a request mapper.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.mapper.FavoritesSharedListRequestMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetNextSharedFavoriteUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetNextSharedFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, GetNextSharedFavoriteUseCase> {
    /**
     * The three lookups run in argument order, and this order must match the use case
     * constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetNextSharedFavoriteUseCase =
        GetNextSharedFavoriteUseCase(
            scope.get<FavoritesSharedListsRepository>(),
            scope.get<GetPropertyDetailService>(),
            scope.get<FavoritesSharedListRequestMapper>()
        )
}
