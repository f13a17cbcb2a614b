/*
 * Builds an UpdateFavoriteAssignationListsUseCase from three dependencies resolved in the
 * requesting Koin scope: the logged-user service, the favorite icon repository and the favorites
 * repository.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.fenlelia.lantevex.favorites.favorite.icon.domain.repository.FavoritesFavoriteIconRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.usecase.UpdateFavoriteAssignationListsUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdateFavoriteAssignationListsUseCaseFactory : Function2<Scope, ParametersHolder, UpdateFavoriteAssignationListsUseCase> {
    /**
     * Unlike the unassign factory, no FavoritesListsRepository is passed here, because this
     * constructor takes these three arguments in this order.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UpdateFavoriteAssignationListsUseCase = UpdateFavoriteAssignationListsUseCase(
        scope.get<GetUserLoggedUseCase>(),
        scope.get<FavoritesFavoriteIconRepository>(),
        scope.get<FavoritesRepository>()
    )
}
