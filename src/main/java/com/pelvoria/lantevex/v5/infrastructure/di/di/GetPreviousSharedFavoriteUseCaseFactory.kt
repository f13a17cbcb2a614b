/*
 * Builds a GetPreviousSharedFavoriteUseCase from the shared lists repository and the property
 * detail service, both resolved from the requesting Koin scope.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetPreviousSharedFavoriteUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPreviousSharedFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, GetPreviousSharedFavoriteUseCase> {
    /**
     * Unlike the next-favorite factory, this one passes no request mapper, because the constructor
     * called here takes only these two dependencies.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetPreviousSharedFavoriteUseCase = GetPreviousSharedFavoriteUseCase(
        scope.get<FavoritesSharedListsRepository>(),
        scope.get<GetPropertyDetailService>()
    )
}
