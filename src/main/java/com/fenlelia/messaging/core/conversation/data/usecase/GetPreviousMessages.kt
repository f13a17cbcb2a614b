package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the messages older than a stored message flagged to load previous ones. The requests run
 * one at a time, in the order they came, in [coroutineScope]. A conversation without a server id
 * (from the request or the database) fetches nothing.
 */
class GetPreviousMessages(
    private val conversationRepository: ConversationRepository,
    private val messagingAgent: MessagingAgent,
    private val coroutineScope: CoroutineScope,
) {
    private val mutex = Mutex()

    suspend fun execute(messageId: Long, request: ConversationRequest): Result<Boolean> =
        coroutineScope.async {
            try {
                val conversationId = request.conversationId?.takeUnless { it.isBlank() }
                    ?: conversationRepository.getConversationFromDatabase(request).first()?.conversationServerId
                Result.success(
                    if (conversationId.isNullOrBlank()) {
                        false
                    } else {
                        mutex.withLock { messagingAgent.getPreviousMessages(conversationId, messageId) }
                    },
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
        }.await()
}
