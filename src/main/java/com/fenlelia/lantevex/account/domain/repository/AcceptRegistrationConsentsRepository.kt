/*
 * Suspending contract for accepting registration consents; the use case applies a Right UserLogged
 * as the session.
 */
package com.fenlelia.lantevex.account.domain.repository

import arrow.core.Either
import com.fenlelia.lantevex.user.domain.UserLogged

interface AcceptRegistrationConsentsRepository {
    suspend fun acceptRegistrationConsents(uId: String, regToken: String): Either<Throwable, UserLogged>
}
