/*
 * Registers a new account in the currently loaded language. When registration yields a logged-in
 * user, it logs that user into app messaging and then returns the repository's result unchanged.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.RegisterUserDomainModel
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.messaging.bridge.InitializeAppMessaging
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase

class RegisterUserUseCase(
    private val accountRepository: AccountRepository,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val initializeAppMessaging: InitializeAppMessaging
) : UseCase() {

    suspend fun registerUser(registerUserDomainModel: RegisterUserDomainModel): Either<Throwable, UserLogged> = execute {
        val language = getLanguageUseCase.load()

        val potentialUserLogged = accountRepository.registerUser(
            registerUserDomainModel = registerUserDomainModel,
            languageCode = language.languageCode
        )

        // Messaging login runs only on a Right result. A Left skips it and is still returned as-is
        // from the execute block.
        potentialUserLogged.getOrNull()?.let {
            initializeAppMessaging.login(it)
        }

        potentialUserLogged
    }
}
