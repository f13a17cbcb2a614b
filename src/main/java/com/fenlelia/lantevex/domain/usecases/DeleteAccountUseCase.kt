/*
 * Deletes a user's account through AccountRepository. Unlike its neighbours, the repository call
 * runs inside the block form of execute from UseCase, which produces the returned Either.
 */
package com.fenlelia.lantevex.domain.usecases

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.throwable.DeleteAccountThrowable
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase

class DeleteAccountUseCase(
    private val accountRepository: AccountRepository
) : UseCase() {

    suspend fun execute(userId: String): Either<DeleteAccountThrowable, Boolean> {
        return execute {
            accountRepository.deleteAccount(userId)
        }
    }
}
