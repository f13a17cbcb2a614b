/*
 * Sends an email-validation token to the account repository through the UseCase execute wrapper
 * and returns an Either that holds any failure on the left.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase

class ValidateEmailUseCase(
    private val repository: AccountRepository,
) : UseCase() {

    suspend fun validateEmail(token: String): Either<Throwable, Unit> = execute {
        repository.validateEmail(token)
    }
}
