/*
 * Reports whether an account already exists for the given email by asking the account repository,
 * run through the UseCase execute wrapper.
 */
package com.fenlelia.lantevex.account.domain.usecase

import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase

class UserEmailExistsUseCase(
    private val accountRepository: AccountRepository
) : UseCase() {

    suspend fun emailExists(email: String): Boolean = execute {
        accountRepository.userExists(email)
    }
}
