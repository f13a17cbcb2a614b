/*
 * Checks whether an account exists for an email by asking the account repository.
 */
package com.zalsafen.lantevex.account.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository

class UserEmailExistsUseCase(
    private val accountRepository: AccountRepository
) : UseCase() {

    suspend fun emailExists(
        email: String
    ): Boolean = execute {
        accountRepository.userExists(email)
    }
}
