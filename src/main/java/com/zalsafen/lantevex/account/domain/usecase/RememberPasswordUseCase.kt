/*
 * Starts password recovery: wraps the email in a RememberPasswordDomainModel and passes it, with
 * the current language code, to the account repository.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.fenlelia.lantevex.account.domain.model.RememberPasswordDomainModel
import com.zalsafen.lantevex.account.domain.usecase.throwable.RememberPasswordError
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase

class RememberPasswordUseCase(
    private val accountRepository: AccountRepository,
    private val getLanguageUseCase: GetLanguageUseCase
) : UseCase() {

    suspend fun rememberPassword(
        email: String
    ): Either<RememberPasswordError, Unit> = execute {
        val languageCode = getLanguageUseCase.load().languageCode
        // Only the email goes into the request model; the language code travels as a separate
        // argument.
        val request = RememberPasswordDomainModel(email)
        accountRepository.rememberPassword(request, languageCode)
    }
}
