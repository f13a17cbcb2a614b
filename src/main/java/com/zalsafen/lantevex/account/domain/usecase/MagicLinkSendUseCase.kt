/*
 * Reads the current language code, then asks the account repository to send a magic-link email to
 * the given address with that code.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase

class MagicLinkSendUseCase(
    private val accountRepository: AccountRepository,
    private val getLanguageUseCase: GetLanguageUseCase
) : UseCase() {

    suspend fun execute(
        email: String
    ): Either<Throwable, Unit> = execute {
        val languageCode = getLanguageUseCase.load().languageCode
        accountRepository.magicLinkEmailSend(email, languageCode)
    }
}
