/*
 * Asks the account repository to send a validation email to the currently logged-in user, in the
 * currently loaded language.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class SendValidationEmailUseCase(
    private val repository: AccountRepository,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : UseCase() {
    suspend fun sendValidationEmail(): Either<Throwable, Unit> = execute {
        // Both values are looked up fresh on each call rather than cached, and both must be
        // available before the repository request is made.
        val userId = getUserLoggedUseCase.getUserLogged().userId
        val languageCode = getLanguageUseCase.load().languageCode

        repository.sendValidationEmail(userId, languageCode)
    }
}
