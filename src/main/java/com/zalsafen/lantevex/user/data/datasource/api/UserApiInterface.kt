/*
 * Retrofit declaration of the user lookup endpoint, whose implementation Retrofit generates.
 */
package com.zalsafen.lantevex.user.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.user.data.datasource.api.model.ExtendedUserDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface UserApiInterface {

    /**
     * userUID fills the path placeholder, and the token is sent in the Authentication-Token
     * header.
     */
    @GET("/users/{userUID}")
    suspend fun getExtendedUserInfo(
        @Header("Authentication-Token") authToken: String,
        @Path("userUID") userUID: String
    ): ApiResult<ExtendedUserDto>
}
