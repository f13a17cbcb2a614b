/*
 * Builds an UnAssignFavoriteFromListUseCase from four dependencies resolved in the requesting Koin
 * scope: the logged-user service, the lists repository, the favorite icon repository and the
 * favorites repository.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.favorites.favorite.icon.domain.repository.FavoritesFavoriteIconRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.usecase.UnAssignFavoriteFromListUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UnAssignFavoriteFromListUseCaseFactory : Function2<Scope, ParametersHolder, UnAssignFavoriteFromListUseCase> {
    /**
     * Arguments are passed by position, so they must keep the constructor's order. A failed lookup
     * for any of the four throws before the use case exists.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UnAssignFavoriteFromListUseCase = UnAssignFavoriteFromListUseCase(
        scope.get<GetUserLoggedUseCase>(),
        scope.get<FavoritesListsRepository>(),
        scope.get<FavoritesFavoriteIconRepository>(),
        scope.get<FavoritesRepository>()
    )
}
