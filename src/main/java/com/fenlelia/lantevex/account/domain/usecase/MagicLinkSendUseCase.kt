/*
 * Asks the account repository to email a magic link, passing the address together with the current
 * language code.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase

class MagicLinkSendUseCase(
    private val accountRepository: AccountRepository,
    private val getLanguageUseCase: GetLanguageUseCase,
) : UseCase() {

    suspend fun execute(email: String): Either<Throwable, Unit> = execute {
        // The language is loaded on every call, so the email follows the language set at send
        // time.
        getLanguageUseCase.load().languageCode.run { accountRepository.magicLinkEmailSend(email, this)  }
    }
}
