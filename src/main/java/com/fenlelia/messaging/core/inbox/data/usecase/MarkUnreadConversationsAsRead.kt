package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException

/**
 * Marks every stored conversation with unread messages as read on the server. Fails when one of
 * the requests fails.
 */
class MarkUnreadConversationsAsRead(
    private val messagingAgent: MessagingAgent,
    private val inboxAgent: InboxAgent,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val conversationIds = inboxAgent.getConversationListFromDatabaseFlow().first()
            .filter { it.hasUnreadMessages }
            .mapNotNull { it.conversationServerId }
        coroutineScope {
            conversationIds.map { id -> async { messagingAgent.markConversationAsRead(id) } }.awaitAll()
        }
        Unit
    }.onFailure { if (it is CancellationException) throw it }
}
