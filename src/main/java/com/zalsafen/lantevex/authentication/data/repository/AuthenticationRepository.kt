package com.zalsafen.lantevex.authentication.data.repository

import arrow.core.Either
import com.zalsafen.lantevex.authentication.data.api.AuthenticationApiClient

/**
 * Repository for the authentication data.
 */
class AuthenticationRepository(private val authenticationApiClient: AuthenticationApiClient) {

    /**
     * Gets the JWT for the authentication.
     */
    suspend fun getAuthJwt(uuid: String): Either<Throwable, String> = try {
        // Any Throwable from the API call becomes Left, so callers never get an exception from
        // here.
        Either.Right(authenticationApiClient.getJwtToken(uuid).token)
    } catch (e: Throwable) {
        Either.Left(e)
    }

}
