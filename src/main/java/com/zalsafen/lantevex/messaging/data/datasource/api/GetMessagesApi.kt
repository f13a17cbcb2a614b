/*
 * Unwraps the endpoint's ApiResult so callers get the parsed MessagesDataModel directly.
 */
package com.zalsafen.lantevex.messaging.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.messaging.data.datasource.GetMessagesInterface
import com.zalsafen.lantevex.messaging.data.model.MessagesDataModel

class GetMessagesApi(
    private val getMessagesInterface: GetMessagesInterface
) {

    suspend fun getAdList(ids: String): MessagesDataModel {
        // Any exception raised here propagates to GetMessagesRepository, which maps a not-found
        // error and rethrows the rest.
        return getMessagesInterface.getAdList(ids).getOrThrow()
    }
}
