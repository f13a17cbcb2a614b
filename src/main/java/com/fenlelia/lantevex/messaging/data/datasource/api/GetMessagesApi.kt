/*
 * Thin wrapper that calls the ad-list endpoint and unwraps its ApiResult with getOrThrow, so
 * callers get the plain data model.
 */
package com.fenlelia.lantevex.messaging.data.datasource.api

import com.fenlelia.lantevex.messaging.data.datasource.GetMessagesInterface
import com.fenlelia.lantevex.messaging.data.model.MessagesDataModel
import com.fenlelia.realestate.network.api.model.getOrThrow

class GetMessagesApi(private val getMessagesInterface: GetMessagesInterface) {

    suspend fun getAdList(ids: String): MessagesDataModel =
        getMessagesInterface.getAdList(ids).getOrThrow()
}
