/*
 * Reports whether OTP is enabled for linking accounts under a given email, passing the
 * repository's Either result back unchanged.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.repository.LinkAccountsOtpRepository
import com.fenlelia.realestate.domain.UseCase

class IsLinkAccountsOtpEnabledUseCase(private val linkAccountsOtpRepository: LinkAccountsOtpRepository) : UseCase() {

    suspend fun execute(email: String): Either<Throwable, Boolean> =
        linkAccountsOtpRepository.isOtpEnabled(email)
}
