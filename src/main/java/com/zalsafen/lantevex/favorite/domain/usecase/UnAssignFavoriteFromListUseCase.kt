/*
 * Removes a favorite from the user's current favorites list. The logged user and current list id
 * are read first. A single UNASSIGN entry for that list is sent through the favorite-icon
 * repository, then the lists repository is updated by property key. Finally, local favorites are
 * cleared and fetched again for the user, and failures come back as a Left instead of being
 * thrown.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignation
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignationListDomainModel
import com.fenlelia.lantevex.favorites.favorite.icon.domain.repository.FavoritesFavoriteIconRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

@Deprecated("Deprecated")
class UnAssignFavoriteFromListUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesListsRepository: FavoritesListsRepository,
    private val favoritesFavoriteIconRepository: FavoritesFavoriteIconRepository,
    private val favoritesRepository: FavoritesRepository
) : UseCase() {

    suspend fun unAssignFavoriteFromList(
        favoriteId: String,
        propertyKeyDomainModel: PropertyKeyDomainModel
    ): Either<UnAssignFavoriteFromListError, Unit> = execute {
        try {
            val userLogged = getUserLoggedUseCase.getUserLogged()
            val currentFavoritesListId = favoritesListsRepository.getCurrentFavoritesListId()
            // Exactly one entry is sent, so only the current list is touched; other lists holding
            // this favorite keep their assignment.
            val favoriteAssignationListsDomainModel: List<FavoriteAssignationListDomainModel> = listOf(
                FavoriteAssignationListDomainModel(
                    currentFavoritesListId,
                    FavoriteAssignation.UNASSIGN
                )
            )
            favoritesFavoriteIconRepository.updateFavoriteAssignationLists(
                userLogged.userId,
                favoriteId,
                favoriteAssignationListsDomainModel
            )
            // Keyed by the property rather than favoriteId, and reached only if the remote update
            // did not throw.
            favoritesListsRepository.unAssignFavoriteFromCurrentList(propertyKeyDomainModel)
            // Local favorites are dropped and then fetched again for the same logged user, in that
            // order.
            favoritesRepository.clearLocalFavorites()
            favoritesRepository.getFavorites(userLogged)
            Either.Right(Unit)
        } catch (e: UserNoLoggedThrowable) {
            Either.Left(UnAssignFavoriteFromListError.UserNotLogged)
        } catch (e: Throwable) {
            Either.Left(UnAssignFavoriteFromListError.CannotUnAssignFavoriteFromList(e))
        }
    }

}
