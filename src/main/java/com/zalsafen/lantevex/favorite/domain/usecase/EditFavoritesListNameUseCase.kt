/*
 * Renames a favorites list for the logged-in user and returns the new title on success. Failures
 * become EditFavoritesListNameError values instead of being thrown.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.domain.throwable.FavoritesListNameInUseThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class EditFavoritesListNameUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesListsRepository: FavoritesListsRepository
) : UseCase() {

    suspend fun editFavoritesListName(
        newFavoritesListTitle: String,
        currentFavoritesListId: String
    ): Either<EditFavoritesListNameError, String> {
        return execute {
            try {
                // The user lookup is evaluated as an argument, so a missing user throws
                // UserNoLoggedThrowable before the repository is reached.
                favoritesListsRepository.editFavoritesListName(
                    getUserLoggedUseCase.getUserLogged().userId,
                    currentFavoritesListId,
                    newFavoritesListTitle)

                // The requested title is echoed back, not read from the repository.
                newFavoritesListTitle.right()
            } catch (throwable: UserNoLoggedThrowable) {
                EditFavoritesListNameError.UserNotLogged.left()
            } catch (throwable: FavoritesListNameInUseThrowable) {
                EditFavoritesListNameError.FavoritesListNameInUse.left()
            } catch (e: Throwable) {
                // Catch clauses match in order, so this sees only throwables not mapped above and
                // keeps each as the cause.
                EditFavoritesListNameError.CannotEditFavoritesListName(e).left()
            }
        }
    }
}
