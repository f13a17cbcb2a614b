/*
 * Removes one favorite from one favorites list for the logged-in user. It first fetches the user,
 * then sends the repository a one-element batch marked UNASSIGN, and returns Unit on success.
 * Exceptions from either step become typed errors instead of propagating.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignation
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignationListDomainModel
import com.fenlelia.lantevex.favorites.favorite.icon.domain.repository.FavoritesFavoriteIconRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class UnAssignFavoriteFromListUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val repository: FavoritesFavoriteIconRepository
) : UseCase() {

    suspend fun unAssignFavoriteFromList(
        favoriteId: String,
        favoritesListId: String
    ) = execute {
        // The user is fetched first because the repository call needs its id, so if that lookup
        // throws, nothing reaches the repository.
        try {
            val userLogged = getUserLoggedUseCase.getUserLogged()
            repository.updateFavoriteAssignationLists(
                userLoggedId = userLogged.userId,
                favoriteId = favoriteId,
                assignationLists = listOf(
                    FavoriteAssignationListDomainModel(
                        favoritesListId = favoritesListId,
                        action = FavoriteAssignation.UNASSIGN
                    )
                )
            )
            Either.Right(Unit)
        } catch (throwable: UserNoLoggedThrowable) {
            // This clause sits before the Throwable clause because the first matching catch wins.
            Either.Left(UnAssignFavoriteFromListError.UserNotLogged)
        } catch (throwable: Throwable) {
            // Any other exception, from either call, is kept in the error for the caller.
            Either.Left(UnAssignFavoriteFromListError.CannotUnAssignFavoriteFromList(throwable))
        }
    }

}
