/*
 * Performs a social-provider login and turns the outcome into a logged-in user or a typed error.
 * The repository result is unwrapped so that its failure falls into the catch block. There, two
 * account-state exceptions become SocialAuthenticationError cases and every other throwable is
 * rethrown. The user session is applied only after a user is obtained.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.exceptions.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.exceptions.EntityExistsConflictException
import com.fenlelia.lantevex.account.domain.repository.SocialAuthenticationRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.zalsafen.lantevex.user.domain.model.UserLogged

class SocialAuthenticationWithOtpUseCase(
    private val socialAuthenticationRepository: SocialAuthenticationRepository,
    private val applyUserSessionUseCase: ApplyUserSessionUseCase,
) : UseCase() {

    suspend fun authenticateUser(
        provider: String,
        authToken: String
    ): Either<SocialAuthenticationError, UserLogged> = execute {
        try {
            val either = socialAuthenticationRepository.socialLogin(provider, authToken)
            val user = when (either) {
                is Either.Right<UserLogged> -> either.value

                is Either.Left<Throwable> -> {
                    // Throwing the Left value sends repository failures through the same catch
                    // mapping as exceptions thrown directly.
                    throw either.value
                }
            }
            // Runs only when login succeeded; if it throws, that exception also goes through the
            // catch mapping.
            applyUserSessionUseCase.applyUserSession(user)
            Either.Right(user)
        } catch (e: Throwable) {
            // Known account states are mapped to errors; anything else is rethrown
            when (e) {
                is AccountPendingRegistrationException -> Either.Left(
                    SocialAuthenticationError.NeedAcceptConsents(
                        e.uid,
                        e.regToken
                    )
                )

                is EntityExistsConflictException -> Either.Left(
                    SocialAuthenticationError.NeedLinkAccounts(
                        e.email,
                        e.authToken,
                        e.provider)
                )

                else -> {
                    // Unrecognised failures leave the block as exceptions rather than becoming a
                    // SocialAuthenticationError.
                    throw e
                }
            }
        }
    }

    /**
     * Each case carries what the caller needs for the next step: the uid and registration token
     * for accepting consents, or the email, token and provider for linking accounts.
     */
    sealed class SocialAuthenticationError {
        data class NeedAcceptConsents(
            val uid: String,
            val regToken: String
        ) : SocialAuthenticationError()

        data class NeedLinkAccounts(
            val email: String,
            val authToken: String,
            val provider: String
        ) : SocialAuthenticationError()
    }
}
