/*
 * Fetches the opening page of a conversation identified by item type, item id and partner rather
 * than by conversation id. It uses the five-argument getConversationMessages overload with the
 * same parameter map as InitialiseWithConversationIdRequest.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest


class InitialiseWithConversationInfoRequest(val itemType: String, val itemId: String, val partnerId: String, val userId: String) : GetMessageRequest {

    override suspend fun execute(apiRest: MessageApiRest): ConversationMessagesApiResult =
        apiRest.getConversationMessages(userId, itemType, itemId, partnerId, getToParameters())

    private fun getToParameters(): Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["expanded"] = "true"
        parameters["reverse"] = "false"
        parameters["presenceStatus"] = "true"
        return parameters
    }
    /**
     * Shares type 1 with InitialiseWithConversationIdRequest. conversationId is fixed and is never
     * sent by execute.
     */
    override val type: Int = 1
    override val conversationId: String = ""
}
