/*
 * Retrofit endpoint that POSTs to request a JWT for one user and wraps the response in ApiResult.
 */
package com.zalsafen.lantevex.authentication.data.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.authentication.data.api.model.AuthJwtDto
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthenticationApiInterface {
    /**
     * The user id fills the {userUID} placeholder; the leading slash makes the path resolve from
     * the base URL's root.
     */
    @POST("/v1/auth/users/{userUID}/tokens")
    suspend fun getAuthJwt(
        @Path("userUID") userUid: String
    ): ApiResult<AuthJwtDto>
}
