/*
 * Requests a one-time code for linking accounts by forwarding the email and language to the
 * repository.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.SendOtpDomainModel
import com.fenlelia.lantevex.account.domain.repository.LinkAccountsOtpRepository
import com.fenlelia.realestate.domain.UseCase

class SendOtpCodeUseCase(
    private val linkAccountsOtpRepository: LinkAccountsOtpRepository
) : UseCase() {
    /**
     * This call skips execute, and the caller supplies the language instead of it being loaded
     * here.
     */
    suspend fun execute(
        email: String,
        lang: String
    ): Either<Throwable, SendOtpDomainModel> = linkAccountsOtpRepository.sendOtp(
        email = email,
        lang = lang
    )
}
