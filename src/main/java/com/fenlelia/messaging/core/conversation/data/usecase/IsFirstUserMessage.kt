package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.first

/**
 * Whether the message is the user's first of the conversation: compared with the last stored
 * entry that is neither INTEGRATION nor SYSTEM (false when there is none).
 */
class IsFirstUserMessage(private val loadMessageDatabase: LoadMessageFromDatabase) {
    suspend operator fun invoke(conversationRequest: ConversationRequest, messageId: Long): Boolean =
        loadMessageDatabase.execute(conversationRequest).first()
            .lastOrNull { it.type != "INTEGRATION" && it.type != "SYSTEM" }
            ?.id == messageId
}
