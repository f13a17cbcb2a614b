/*
 * Links accounts by submitting a one-time password: the four strings are forwarded by name to the
 * OTP repository, whose Either result, a UserLogged on success, is returned unchanged.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either

import com.fenlelia.lantevex.account.domain.repository.LinkAccountsOtpRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase

class LinkAccountsOtpUseCase(
    private val linkAccountsOtpRepository: LinkAccountsOtpRepository
) : UseCase() {
    suspend fun execute(
        vToken: String,
        otp: String,
        provider: String,
        authToken: String
    ): Either<Throwable, UserLogged> = linkAccountsOtpRepository.linkAccountsOtp(
        vToken = vToken,
        otp = otp,
        provider = provider,
        authToken = authToken
    )
}
