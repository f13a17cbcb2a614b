/*
 * Suspending social login that takes a provider name and its auth token and yields a UserLogged or
 * a Throwable.
 */
package com.fenlelia.lantevex.account.domain.repository

import arrow.core.Either
import com.fenlelia.lantevex.user.domain.UserLogged

interface SocialAuthenticationRepository {
    suspend fun socialLogin(provider: String, authToken: String): Either<Throwable, UserLogged>
}
