/*
 * Requests a JWT for a user id from the authentication API and unwraps the ApiResult through
 * getOrThrow, so callers get the DTO itself rather than a result wrapper.
 */
package com.zalsafen.lantevex.authentication.data.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.authentication.data.api.model.AuthJwtDto

class AuthenticationApiClient(
    private val authenticationApiInterface: AuthenticationApiInterface,
) {
    suspend fun getJwtToken(
        uuid: String,
    ): AuthJwtDto {
        return authenticationApiInterface.getAuthJwt(uuid).getOrThrow()
    }
}
