/*
 * Synchronises which favorites lists hold a favorite. The caller passes the old and new assignment
 * state per list. Only lists whose flag changed become ASSIGN or UNASSIGN entries, which are sent
 * with the logged user's id; local favorites are then cleared and fetched again. A missing login
 * maps to UserNotLogged, and any other failure maps to CannotUpdateFavoriteAssignation.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignation
import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignationListDomainModel
import com.fenlelia.lantevex.favorites.favorite.icon.domain.repository.FavoritesFavoriteIconRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListAssignedDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class UpdateFavoriteAssignationListsUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesFavoriteIconRepository: FavoritesFavoriteIconRepository,
    private val favoritesRepository: FavoritesRepository
) : UseCase() {

    suspend fun updateFavoriteAssignationLists(
        favoriteId: String,
        currentAssignationLists: List<FavoritesListAssignedDomainModel>,
        newAssignationLists: List<FavoritesListAssignedDomainModel>
    ): Either<UpdateFavoriteAssignationListsError, Unit> = execute {
        try {
            val userLogged = getUserLoggedUseCase.getUserLogged()
            // When nothing changed, the diff is empty, yet the request is still sent with an empty
            // list and followed by the same local reload.
            favoritesFavoriteIconRepository.updateFavoriteAssignationLists(
                userLogged.userId,
                favoriteId,
                getFavoriteAssignationLists(
                    currentAssignationLists,
                    newAssignationLists
                )
            )
            favoritesRepository.clearLocalFavorites()
            favoritesRepository.getFavorites(userLogged)
            Either.Right(Unit)
        } catch (e: UserNoLoggedThrowable) {
            Either.Left(UpdateFavoriteAssignationListsError.UserNotLogged)
        } catch (e: Throwable) {
            Either.Left(UpdateFavoriteAssignationListsError.CannotUpdateFavoriteAssignation(e))
        }
    }

    /**
     * Pairs the two lists by position only: entry i of current is compared with entry i of new,
     * and the list id is taken from the new entry. new must be at least as long as current; a
     * shorter one throws IndexOutOfBoundsException, which the caller's catch turns into
     * CannotUpdateFavoriteAssignation. Extra new entries are ignored.
     */
    private fun getFavoriteAssignationLists(
        currentAssignationLists: List<FavoritesListAssignedDomainModel>,
        newAssignationLists: List<FavoritesListAssignedDomainModel>
    ): List<FavoriteAssignationListDomainModel> =
        buildList {
            currentAssignationLists.forEachIndexed { index, currentAssignationListDomainModel ->
                val newAssignationListDomainModel = newAssignationLists[index]
                // Unchanged lists are skipped. Example: current [A=true, B=false] and new [A=true,
                // B=true] give the single entry (B, ASSIGN); A is left out because its flag did
                // not change.
                if (currentAssignationListDomainModel.assignedFavorite != newAssignationListDomainModel.assignedFavorite) {
                    add(
                        FavoriteAssignationListDomainModel(
                            newAssignationListDomainModel.favoritesListId,
                            if (newAssignationListDomainModel.assignedFavorite) {
                                FavoriteAssignation.ASSIGN
                            } else {
                                FavoriteAssignation.UNASSIGN
                            }
                        )
                    )
                }
            }
        }
}
