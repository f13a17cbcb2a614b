package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

/**
 * The stored messages of the conversation the request names, emitted again on every change.
 */
open class LoadMessageFromDatabase(private val messagingAgent: MessagingAgent) {
    open fun execute(request: ConversationRequest): Flow<List<MessageModel>> =
        messagingAgent.getMessagesFromDatabase(request)
}
