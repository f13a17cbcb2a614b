/*
 * Asks the OTP repository whether one-time-password checking is enabled for the given email,
 * returning its Either result unchanged, without the execute wrapper.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either

import com.fenlelia.lantevex.account.domain.repository.LinkAccountsOtpRepository
import com.fenlelia.realestate.domain.UseCase

class IsOtpEnabledUseCase(
    private val linkAccountsOtpRepository: LinkAccountsOtpRepository
) : UseCase() {
    suspend fun execute(email: String): Either<Throwable, Boolean> =
        linkAccountsOtpRepository.isOtpEnabled(email)
}
