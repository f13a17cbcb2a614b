/*
 * Retrofit POST that registers a device under the user UID placed in the path; the call sends no
 * body and expects no payload.
 */
package com.zalsafen.lantevex.registertoken.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult

import retrofit2.http.POST
import retrofit2.http.Path

interface RegisterTokenApiInterface {

    @POST("/users/{userUID}/devices")
    suspend fun addDeviceToken(
        @Path("userUID") userUID: String
    ): ApiResult<Unit>

}
