package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches conversations from the server into the database: the page after [conversation] when
 * one is given, the new conversations when [isNew], else the first list. The value is true when
 * the server gave conversations.
 */
class FetchConversationsUseCase(
    private val getMoreConversations: GetMoreConversationList,
    private val inboxAgent: InboxAgent,
) {
    suspend fun execute(
        isNew: Boolean = false,
        conversation: ConversationModel? = null,
    ): Result<Boolean> = try {
        Result.success(
            when {
                conversation != null -> fetchMore(conversation)
                isNew -> inboxAgent.newConversationList()
                else -> inboxAgent.initialiseConversationList()
            },
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    private suspend fun fetchMore(conversation: ConversationModel): Boolean {
        val loaded = try {
            getMoreConversations.execute(conversation) ?: return false
        } catch (e: Exception) {
            getMoreConversations.failed(conversation)
            throw e
        }
        getMoreConversations.succeeded(conversation)
        return loaded
    }
}
