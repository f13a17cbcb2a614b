/*
 * Declares the Retrofit GET endpoint that fetches ads for the given ids query and wraps the parsed
 * body in ApiResult.
 */
package com.zalsafen.lantevex.messaging.data.datasource

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.messaging.data.model.MessagesDataModel
import retrofit2.http.GET
import retrofit2.http.Query

interface GetMessagesInterface {
    @GET("/messaging/api/account/get_ad_list")
    suspend fun getAdList(@Query("ids") ids: String): ApiResult<MessagesDataModel>
}
