/*
 * Registers a new user by loading the current language code and passing it, with the registration
 * model, to the account repository; the logged-in user comes back inside an Either.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.fenlelia.lantevex.account.domain.model.RegisterUserDomainModel
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase
import com.zalsafen.lantevex.user.domain.model.UserLogged

class RegisterUserUseCase(
    private val accountRepository: AccountRepository,
    private val getLanguageUseCase: GetLanguageUseCase
) : UseCase() {

    suspend fun registerUser(
        registerUserDomainModel: RegisterUserDomainModel
    ): Either<Throwable, UserLogged> = execute {
        // The language is read on every call, before the repository request, so each registration
        // sends the code current at that moment.
        val languageCode = getLanguageUseCase.load().languageCode
        accountRepository.registerUser(registerUserDomainModel, languageCode)
    }
}
