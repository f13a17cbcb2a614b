/*
 * Fetches a messaging session token for a user from the datasource and returns it as Right.
 */
package com.fenlelia.lantevex.messaging.data.repository

import arrow.core.Either
import com.fenlelia.lantevex.messaging.data.datasource.api.SessionTokenDatasource
import com.fenlelia.lantevex.messaging.domain.repository.SessionTokenRepository

class SessionTokenRepositoryImpl(private val sessionTokenDatasource: SessionTokenDatasource) :
    SessionTokenRepository {

    override suspend fun fetchSessionToken(userId: String): Either<Unit, String> {
        return try {
            val sessionToken = sessionTokenDatasource.fetchSessionToken(userId).sessionToken
            Either.Right(sessionToken)
        } catch (throwable: Throwable) {
            Either.Left(Unit)
        }
    }
}
