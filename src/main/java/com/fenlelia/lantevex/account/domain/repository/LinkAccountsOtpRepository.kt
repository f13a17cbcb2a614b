/*
 * Suspending contract for linking accounts by OTP: checking whether OTP is enabled for an email,
 * sending an OTP in a given language, and linking with vToken, otp, provider and authToken.
 */
package com.fenlelia.lantevex.account.domain.repository

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.SendOtpDomainModel
import com.fenlelia.lantevex.user.domain.UserLogged

interface LinkAccountsOtpRepository {
    suspend fun isOtpEnabled(email: String): Either<Throwable, Boolean>
    suspend fun sendOtp(email: String, lang: String): Either<Throwable, SendOtpDomainModel>
    suspend fun linkAccountsOtp(
        vToken: String,
        otp: String,
        provider: String,
        authToken: String
    ): Either<Throwable, UserLogged>
}
