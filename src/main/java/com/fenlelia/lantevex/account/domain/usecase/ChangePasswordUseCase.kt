/*
 * Changes the account password by sending the model's password and token, plus the current
 * language code, to the account repository inside execute, and returns that Either result.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.ChangePasswordDomainModel
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.language.domain.usecase.GetLanguageUseCase

class ChangePasswordUseCase(
    private val repository: AccountRepository,
    private val getLanguageUseCase: GetLanguageUseCase
) : UseCase() {

  suspend fun changePassword(
      changePasswordDomainModel: ChangePasswordDomainModel
  ): Either<Throwable, Unit> {
    // The language is loaded again on every call, before the repository is called.
    return execute {
      repository.changePassword(
          changePasswordDomainModel.password,
          changePasswordDomainModel.token,
          getLanguageUseCase.load().languageCode
      )
    }
  }
}
