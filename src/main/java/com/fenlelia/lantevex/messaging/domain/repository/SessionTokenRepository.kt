package com.fenlelia.lantevex.messaging.domain.repository

import arrow.core.Either

/**
 * Left carries no detail, so callers only learn that the fetch failed.
 */
interface SessionTokenRepository {
    /**
     * Fetches a session token from a specified user id.
     */
    suspend fun fetchSessionToken(userId: String): Either<Unit, String>
}
