package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetNewestMessageWithServerIdDAO
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the messages newer than the newest stored one that the server knows. Nothing is fetched
 * while the conversation has no server id or no stored message has a server id.
 */
class GetNewMessages(
    private val messagingAgent: MessagingAgent,
    private val conversationRepository: ConversationRepository,
    private val getNewestMessageWithServerIdDAO: GetNewestMessageWithServerIdDAO,
) {
    suspend fun execute(request: ConversationRequest): Result<Boolean> = try {
        val conversationId = request.conversationId?.takeIf { it.isNotBlank() }
            ?: conversationRepository.getConversationFromDatabase(request).first()?.conversationServerId
        val lastMessageId = getNewestMessageWithServerIdDAO.execute(request)?.messageServerId
        Result.success(
            if (conversationId.isNullOrBlank() || lastMessageId.isNullOrBlank()) {
                false
            } else {
                messagingAgent.getNewMessages(conversationId, lastMessageId)
                true
            },
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
