/*
 * Retrofit declaration of logout: an HTTP DELETE on the user's session path, with the result
 * wrapped in ApiResult.
 */
package com.zalsafen.lantevex.account.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.DELETE
import retrofit2.http.Path

interface AccountApiInterface {

    @DELETE("/sessions/users/{userUID}")
    suspend fun logout(@Path("userUID") userUid: String): ApiResult<Unit>
}
