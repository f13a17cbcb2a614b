/*
 * Retrofit interface that sends a soft-log DTO as a POST body, with the SDK info and API key
 * passed as request headers; being suspend, it must be called from a coroutine.
 */
package com.oblera.domain.messaging.repositories.source.softlogger

import com.oblera.domain.messaging.repositories.model.dto.SofLogDTO
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SoftLoggerApiRest {

    @POST("/tnt/soft-logger/logs")
    suspend fun log(
        @Body logDTO: SofLogDTO,
        @Header(HEADER_SDK_INFO) advSdkInfo: String,
        @Header(value = HEADER_API_KEY) apiKey: String
    )

    companion object {
        const val HEADER_SDK_INFO = "X-ADV-SDK-INFO"
        const val HEADER_API_KEY = "X-API-KEY"
    }
}
