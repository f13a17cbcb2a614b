/*
 * Changes the logged-in user's password. It reads the current user's id and hands it to the
 * account repository with the old and new passwords, inside the base class's execute wrapper.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class UpdatePasswordUseCase(
    private val repository: AccountRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
) : UseCase() {

    suspend fun updatePassword(oldPassword: String,
                               newPassword: String) : Either<Throwable, String> = execute {
        // The user id comes from the session, so callers supply only the two passwords.
        val userId = getUserLoggedUseCase.getUserLogged().userId

        repository.updatePassword(userId, oldPassword, newPassword)
    }
}
