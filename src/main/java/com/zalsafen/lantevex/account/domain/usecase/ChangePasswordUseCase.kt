/*
 * Changes an account password by sending the request and the current language code to the account
 * repository, through UseCase's execute.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.account.domain.model.ChangePasswordDomainModel
import com.zalsafen.lantevex.account.domain.usecase.throwable.ChangePasswordError
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase

class ChangePasswordUseCase(
        private val repository: AccountRepository,
        private val getLanguageUseCase: GetLanguageUseCase
) : UseCase() {

    /**
     * The result is an Arrow Either: Left holds a ChangePasswordError and Right holds Unit on
     * success.
     */
    suspend fun changePassword(changePasswordDomainModel: ChangePasswordDomainModel): Either<ChangePasswordError, Unit> = execute {
        // The language is loaded fresh on each call, just before the repository request.
        repository.changePassword(changePasswordDomainModel, getLanguageUseCase.load().languageCode)
    }
}
