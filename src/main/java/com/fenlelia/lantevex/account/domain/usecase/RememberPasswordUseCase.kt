/*
 * Asks the account repository to start password recovery for an email. It loads the language first
 * so the request carries its language code.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.RememberPasswordDomainModel
import com.fenlelia.lantevex.account.domain.model.throwable.RememberPasswordError
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase

class RememberPasswordUseCase(
    private val accountRepository: AccountRepository,
    private val getLanguageUseCase: GetLanguageUseCase
) : UseCase() {
    /**
     * The email is passed as given into RememberPasswordDomainModel, and failures come back typed
     * as RememberPasswordError rather than a plain Throwable.
     */
    suspend fun rememberPassword(email: String): Either<RememberPasswordError, Unit> = execute {
        val language = getLanguageUseCase.load()

        accountRepository.rememberPassword(
            rememberPasswordDomainModel = RememberPasswordDomainModel(email),
            languageCode = language.languageCode
        )
    }
}
