/*
 * Declares the Retrofit endpoints that add and remove a device subscription. Both use the same
 * path and differ only in HTTP method. Neither reads a response body, so each returns
 * ApiResult<Unit>.
 */
package com.zalsafen.lantevex.renotifications.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.renotifications.data.datasource.model.SubscribeLantevexClientDto
import com.zalsafen.lantevex.renotifications.data.datasource.model.UnsubscribeLantevexClientDto
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST

interface LantevexClientSubscriberApiInterface {

    @POST("/v1/subscriptions")
    suspend fun subscribe(
        @Header("Authorization") authorization: String,
        @Body subscribeLantevexClientDto: SubscribeLantevexClientDto
    ): ApiResult<Unit>

    @HTTP(method = "DELETE", path = "/v1/subscriptions", hasBody = true)
    suspend fun unsubscribe(
        @Header("Authorization") authorization: String,
        @Body unsubscribeLantevexClientDto: UnsubscribeLantevexClientDto
    ): ApiResult<Unit>

}
