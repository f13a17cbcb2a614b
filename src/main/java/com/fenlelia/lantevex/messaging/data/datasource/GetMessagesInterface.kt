/*
 * Retrofit declaration of the endpoint that fetches ad data for messaging, wrapped in ApiResult.
 */
package com.fenlelia.lantevex.messaging.data.datasource

import com.fenlelia.lantevex.messaging.data.model.MessagesDataModel
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface GetMessagesInterface {

    /**
     * The ids value is sent as one string in the ids query parameter, so any joining of several
     * ids is up to the caller.
     */
    @GET("/messaging/api/account/get_ad_list")
    suspend fun getAdList(@Query("ids") ids: String): ApiResult<MessagesDataModel>
}
