/*
 * Retrofit declaration that requests a messaging session token for a user by POST.
 */
package com.fenlelia.lantevex.messaging.data.datasource

import com.fenlelia.lantevex.messaging.data.model.SessionTokenBody
import com.fenlelia.lantevex.messaging.data.model.SessionTokenDataModel
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SessionTokenApiInterface {

    /**
     * This path has no leading slash, unlike the ad-list path, so Retrofit resolves it under the
     * base URL's path rather than the host root.
     */
    @POST("messaging-app/v1/users/{userId}/session-tokens")
    suspend fun fetchSessionToken(@Path("userId") userId: String, @Body body: SessionTokenBody): ApiResult<SessionTokenDataModel>
}
