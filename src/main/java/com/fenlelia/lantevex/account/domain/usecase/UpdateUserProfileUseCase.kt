/*
 * Changes the logged-in user's profile name by first looking up the current user, then asking the
 * account repository to store the new name under that user's id.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class UpdateUserProfileUseCase(
    private val repository: AccountRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
) : UseCase() {

    suspend fun updateUserProfile(newName: String): Either<Throwable, Unit> = execute {
        // A failure in the user lookup or in the repository call is caught and returned as
        // Either.Left(e), so the caller gets an Either result instead of an exception.
        try {
            val userLogged = getUserLoggedUseCase.getUserLogged()
            repository.updateUserProfile(userLogged.userId, newName)
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
