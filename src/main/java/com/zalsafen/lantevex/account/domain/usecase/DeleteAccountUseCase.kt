/*
 * Deletes the account of whoever is currently logged in by reading that user's id and handing it
 * to the account repository inside the base use case's execute block.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.fenlelia.lantevex.account.domain.model.throwable.DeleteAccountThrowable
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class DeleteAccountUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val accountRepository: AccountRepository
) : UseCase() {
    suspend fun execute(): Either<DeleteAccountThrowable, Boolean> =
        execute {
            // The identifier comes from the currently logged-in user, so the deletion targets
            // that user's account.
            getUserLoggedUseCase.getUserLogged().let {
                // The lambda's value, which is the repository's result, becomes the value of the
                // execute block.
                accountRepository.deleteAccount(it.userId)
            }
        }
}
