/*
 * Retrofit declaration of the configuration endpoint. The userId is substituted into the URL path,
 * and the response body is deserialized into ConfigurationApiResult.
 */
package com.fenlelia.messaging.core.common.data.repositories.source.configuration

import com.fenlelia.messaging.core.common.data.repositories.model.api.ConfigurationApiResult

import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigurationApiRest {

    @GET("api/hal/{userId}/configurations")
    suspend fun getConfiguration(
        @Path("userId") userId: String,
    ): ConfigurationApiResult
}
