/*
 * Signs a user in with a social provider token and turns the outcome into an Either for the
 * caller. A successful login is first applied as the user session, then returned as Right. Three
 * known failures become a SocialAuthenticationError Left. These are a pending registration, an
 * existing account for the email and a disabled account. Any other exception is rethrown.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.account.domain.exceptions.AccountDisabledErrorThrowable
import com.fenlelia.lantevex.account.domain.exceptions.AccountPendingRegistrationException
import com.fenlelia.lantevex.account.domain.exceptions.EntityExistsConflictException
import com.fenlelia.lantevex.account.domain.repository.SocialAuthenticationRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase

class SocialAuthenticationUseCase(
	private val socialAuthenticationRepository: SocialAuthenticationRepository,
	private val applyUserSessionUseCase: ApplyUserSessionUseCase
) : UseCase() {

	/**
	 * Outcomes the caller has to resolve by asking for consents, linking accounts or reporting the
	 * block.
	 */
	sealed class SocialAuthenticationError {
		data class NeedAcceptConsents(val uid: String, val regToken: String, val isNewUser: Boolean) :
			SocialAuthenticationError()

		data class NeedLinkAccounts(val email: String, val authToken: String, val provider: String) :
			SocialAuthenticationError()

		data object AccountDisabled : SocialAuthenticationError()
	}

	suspend fun authenticateUser(
		provider: String,
		authToken: String
	): Either<SocialAuthenticationError, UserLogged> = execute {
		// The repository's Left is thrown here, so the catch below handles it the same way as
		// exceptions from socialLogin or applyUserSession.
		runCatching {
			socialAuthenticationRepository.socialLogin(provider, authToken)
				.map { userLogged ->
					applyUserSessionUseCase.applyUserSession(userLogged)
					// The session is applied before the user is returned, so a failure in applying
					// it means no Right is returned.
					userLogged
				}.fold(
					ifRight = { it.right() },
					ifLeft = { throw it }
				)
		}.fold({
			// The success branch is already a Right and passes through unchanged.
			it
		}, { throwable ->
			when (throwable) {
				is AccountPendingRegistrationException -> SocialAuthenticationError.NeedAcceptConsents(
					throwable.uid,
					throwable.regToken,
					throwable.isNewUser
				).left()
				is EntityExistsConflictException -> SocialAuthenticationError.NeedLinkAccounts(
					throwable.email,
					throwable.authToken,
					throwable.provider
				).left()
				is AccountDisabledErrorThrowable -> SocialAuthenticationError.AccountDisabled.left()
				else -> throw throwable
			}
		})
	}
}
