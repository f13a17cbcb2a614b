/*
 * Declares the Retrofit endpoint that posts an integration auth request for a user and parses the
 * answer into IntegrationAuthApiResult.
 */
package com.fenlelia.messaging.core.integration.data.datasource

import com.fenlelia.messaging.core.integration.data.datasource.dto.GetIntegrationAuthTokenRequest
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationAuthApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

private const val USER_ID = "userId"

interface IntegrationAuthApiRest {
    @POST("api/hal/{$USER_ID}/thirdpartyintegrations/auth")
    suspend fun getIntegrationFlowUrl(
        @Path(USER_ID) userId: String,
        @Body getIntegrationAuthTokenRequest: GetIntegrationAuthTokenRequest,
    ): IntegrationAuthApiResult
}
